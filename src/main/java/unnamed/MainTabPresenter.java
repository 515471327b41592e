/*
 * Runs the main tab screen: start() loads the tab list, the coin balance and the pop-up settings
 * once, preloads ads and sets up the float window. Tabs come from MainRepository. A successful
 * reply is saved as JSON in MainCacheDataModel and shown. A failed request falls back to that
 * cached JSON on an IO task. createFragments turns the sorted tab list into fragments and records
 * where the fuli, home and mine tabs sit, and updateSignTabVisibility compares the selected
 * position against those indices. Float-window callbacks from FloatWindowAbManager switch to
 * TaskRunner.runAsync before they touch the view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.CacheCleaner;
import com.quavafen.stepaward.base.utils.EventTracker;
import com.quavafen.stepaward.base.utils.StepUtils;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowAbManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.TabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainRepository;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.gdtcore.apk.GdtApkCallback;
import com.xm.ark.gdtcore.apk.GdtApkChecker;
import com.xm.ark.gdtcore.apk.GdtApkType;
import com.xmiles.step_xmiles.StepStringUtils;
import com.xmiles.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc: 首页tab业务
 */
public class MainTabPresenter implements MainPresenterApi {

    /**
     * May be null; start, loadFloatWindow and checkFloatWindow return early when it is.
     */
    @Nullable
    private Context                         context;
    /**
     * Nullable; several callbacks check it before use because they can fire after the screen goes
     * away.
     */
    @Nullable
    private MainView                        view;
    /**
     * Holds the tab JSON cache, the first-time flag and the pop-up flags; built once from the
     * application context.
     */
    private final MainCacheDataModel        cacheModel;

    /**
     * Guards start() so its loading sequence runs at most once per presenter; nothing shown resets
     * it.
     */
    private volatile boolean                started;
    /**
     * Checked both before scheduling and inside showTabs, because the async task may run after the
     * state changes.
     */
    private boolean                         released;
    /**
     * True when the last tab list received, from network or cache, had at least one entry; passed
     * to the view along with the list.
     */
    private boolean                         hasTabs;
    private boolean                         firstRun    = true;
    /**
     * -1 means the last createFragments call found no such tab; the home index instead falls back
     * to position 0.
     */
    private int mineTabIndex = -1;
    private int fuliTabIndex = -1;
    private int homeTabIndex = 0;


    /**
     * 构造函数，初始化 Context、MainCacheDataModel 和 MainView，并将释放标志设置为 false
     * @param context 上下文对象
     * @param view MainView 对象
     */
    public MainTabPresenter(Context context, MainView view) {
        this.context = context;
        // getApplicationContext is called on the argument, so the constructor needs a non-null
        // context even though the field is nullable.
        this.cacheModel = new MainCacheDataModel(context.getApplicationContext());
        this.view = view;
        this.released = false;
    }




    /**
     * 当收到 FloatWindowABBean 后进行处理
     * @param floatWindowAbManager FloatWindowAbManager 对象
     * @param contextHash 用于判断悬浮窗是否可见的标识
     * @param abBean FloatWindowABBean 对象
     */
    private void onFloatWindowBean(FloatWindowAbManager floatWindowAbManager, String contextHash, FloatWindowABBean abBean) {
        boolean blocked = floatWindowAbManager.isBlocked(abBean);
        if (blocked) {
            return;
        }
        // The availability check and the view update run in showFloatWindow on the TaskRunner
        // async path.
        TaskRunner.runAsync(() -> {
            showFloatWindow(floatWindowAbManager, abBean, contextHash);
        });
    }

    /**
     * reportAndShowTabs 是一个私有方法，用于上报耗时并显示 tabs 数据。
     * 它首先上报启动到此处的耗时，若尚未释放则显示 tabs。
     * 参数 tabs 是要显示的 tabs 数据列表。
     * @param tabs
     */
    private void reportAndShowTabs(List<MainTabBean> tabs) {

        // Milliseconds since the launch screen stored its timestamp; for example, launched at 1000
        // and now 3500 gives "2500".
        String timeElapsedStr = String.valueOf( System.currentTimeMillis() - LaunchActivity.launchTimestamp);
        // The timing event is sent even when the presenter is released, because the released check
        // comes after it.
        EventTracker.trackEvent(StepStringUtils.decode(""),
                StepStringUtils.decode(""),
                StepStringUtils.decode(""),
                StepStringUtils.decode(""), timeElapsedStr);

        // 已释放，不再进行后续操作
        if (released) {
            return;
        }
        // showTabs re-checks released because this task may run after the flag changes.
        TaskRunner.runAsync(() -> showTabs(tabs));
    }



    /**
     * handleFloatWindowAb是一个私有方法，用于处理floatWindow业务。
     * 它根据floatWindow AB模型的状态来决定是否执行相应的操作。
     * 如果view为null，则直接返回。
     * @param abManager 浮动窗口ABManager
     * @param abModel 浮动窗口数据模型
     */
    private void handleFloatWindowAb(FloatWindowAbManager abManager, FloatWindowABBean abModel) {
        if (view == null) {
            return;
        }
        boolean blocked = abManager.isBlocked(abModel);
        if (blocked) {
            return;
        }
        // Either shows the remaining times or hides the window, depending on availability.
        TaskRunner.runAsync(() -> {
            showFloatWindowTimes(abManager, abModel);
        });
    }

    /**
     * 请求标签数据失败时调用，通过 TaskRunner.runOnIo 加载之前缓存的标签数据。
     */
    private void postLoadCache() {
        // Reading the cache and parsing JSON happen off the UI path; showing the result switches
        // back through reportAndShowTabs.
        TaskRunner.runOnIo(() -> {
            loadCachedTabs();
        });
    }

    /**
     * 请求标签数据
     * @param needClearCache 失败时是否需要清除缓存
     * @param needUpload 成功时是否上报并显示 tabs
     */
    private void requestTabs(boolean needClearCache, boolean needUpload) {
        // Callers pass needUpload as true through refreshTabs, so every successful load is
        // reported and shown.
        MainRepository.loadTabs(new IResponse() {
            /**
             * 处理标签数据
             * @param tabs 标签列表
             */
            public void handleTabs(List<MainTabBean> tabs) {
                // An empty list is also saved, replacing any earlier cached tabs; a null list
                // leaves the cache as it was.
                if (tabs != null && cacheModel != null) {
                    cacheModel.saveCache(JSON.toJSONString(tabs));
                }
                // Set before reportAndShowTabs so showTabs passes the flag that matches this list.
                hasTabs = tabs != null && tabs.size() > 0;
                if (needUpload) {
                    reportAndShowTabs(tabs);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The cache load is queued before clearCacheData runs, and the read itself happens
                // later on the IO task.
                postLoadCache();
                if (needClearCache) {
                    clearCacheData();
                }
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast without a check, so a reply that is not a list throws here.
                handleTabs((List<MainTabBean>) response);
            }
        });
    }

    /**
     * 该方法用于加载缓存的 tabs 数据。
     * 如果缓存为空，则直接返回；
     * 否则，将缓存的 tabs 数据解析为 MainTabBean 列表，然后上报并显示这些 tabs。
     * 若解析过程中出现异常，则打印异常堆栈信息。
     */
    private void loadCachedTabs() {
        // 如果缓存模型为空，则直接返回
        if (cacheModel == null) {
            return;
        }

        // 获取缓存的 tabs 数据
        String cache = cacheModel.getCache();

        // 如果缓存为空，则直接返回
        if (TextUtils.isEmpty(cache)) {
            return;
        }

        // Catches parse failures of corrupt cache text and any exception from the synchronous part
        // of reportAndShowTabs.
        try {
            // 声明 tabs 列表变量
            List<MainTabBean> tabs;
            // 解析 tabs 数据并赋值给 tabs 变量
            tabs = JSON.parseArray(cache, MainTabBean.class);
            // Recomputed from the cached list so the view gets a flag that matches what it shows.
            hasTabs = tabs != null && tabs.size() > 0;
            // 上报并显示 tabs
            reportAndShowTabs(tabs);

        } catch (Exception e) {
            // 解析 tabs 或上报显示失败则打印异常堆栈信息
            e.printStackTrace();
        }

    }

    /**
     * showTabs方法用于显示标签页。
     * @param tabs 标签页数据列表
     */
    private void showTabs(List<MainTabBean> tabs) {
        if (released) {
            return;
        }
        // The second argument tells the view whether the list it receives is non-empty.
        view.showTabs(tabs, hasTabs);
    }



    /**
     * The tab URL reaches this fragment through the arguments bundle that createFragments attaches
     * afterwards.
     */
    private BaseFragment createWebFragment(String url) {
       return new SceneSdkWebFragment();

    }

    /**
     * 调用 CacheCleaner.clear 清理缓存数据。
     */
    private void clearCacheData() {
        // Clears the data stored under one fixed decoded key.
        CacheCleaner.clear(context, StepStringUtils.decode(""));

    }



    /**
     * 当空标签被选中时执行的方法
     * @param context 上下文对象
     */
    private void onEmptyTabSelected(@Nullable Context context) {
    }

    /**
     * 显示浮动窗口
     * @param floatWindowAbManager 浮动窗口AB测试管理器
     * @param floatWindowAbModel 浮动窗口AB测试模型
     * @param contextHash 用于判断悬浮窗是否可见的标识
     */
    private void showFloatWindow(FloatWindowAbManager floatWindowAbManager, FloatWindowABBean floatWindowAbModel, String contextHash) {
        // An unavailable bean leaves the window's current visibility unchanged.
        boolean available = floatWindowAbManager.isAvailable(floatWindowAbModel);
        if (!available) {
            return;
        }
        // Visible unless contextHash matches one fixed decoded value; equals throws if contextHash
        // is null.
        boolean visible = !contextHash.equals(StepStringUtils.decode(""));
        view.setFloatWindowVisible(visible);

    }

    /**
     * 显示 AB测试的浮动窗口次数
     * @param abManager 浮动窗口AB管理器
     * @param abModel 浮动窗口AB模型
     */
    private void showFloatWindowTimes(FloatWindowAbManager abManager, FloatWindowABBean abModel) {
        // When unavailable the window is hidden instead of keeping stale times.
        boolean available = abManager.isAvailable(abModel);
        if (available) {
            view.setFloatWindowTimes(abModel.getTimes());
        } else {
            view.setFloatWindowVisible(false);
        }
    }

    // 用户未登陆不算首次
    public boolean consumeFirstFlag() {
        // A logged-out call does not touch the stored flag, so the first logged-in call still sees
        // it.
        if (! StepUtils.isLoggedIn()) {
            return false;
        }
        // Read-then-clear: the first logged-in call returns the stored value and every later call
        // returns false.
        boolean firstTime = cacheModel.isFirstTime();
        cacheModel.setFirstTime(false);
        return firstTime;
    }


    /**
     * 创建主标签页的Fragment列表
     * @param tabs 主标签数据列表
     * @return 返回包含所有标签Fragment的ArrayList，如果标签数据列表为空则返回null
     */
    @Nullable
    public ArrayList<BaseFragment> createFragments(@Nullable List<MainTabBean> tabs) {
        // Raw list; fragments are added in the same order as the tabs that stay in the list.
        ArrayList fragments = new ArrayList<>();
        Fragment fragment;
        // A null list gives null, while an empty list gives an empty result.
        if (tabs == null) {
            return null;
        }
        // Reset on every call so positions from an earlier tab list do not carry over.
        mineTabIndex = -1;
        fuliTabIndex = -1;
        homeTabIndex = 0;

        /**
         * 根据数组`tabs`中每个object的getIndex()进行从小到大的排序。
         */
        Collections.sort(tabs, (o1, o2) -> {
            // Sorts ascending by index, so indices 3, 1, 2 become 1, 2, 3; the caller's list is
            // reordered in place.
            if (o1 != null && o2 != null) {
                return Integer.compare(o1.getIndex(), o2.getIndex());
            }
            // Only reached when at least one side is null: compare(false, true) is -1, so null
            // entries sort before real tabs.
            return Boolean.compare(o1 != null, o2 != null);
        });

        /**
         * 遍历tabs，根据tab的类型和ID，创建对应的Fragment。
         */
        for (int i = 0; i < tabs.size(); i++) {
            Bundle arguments = new Bundle();
            MainTabBean tab = tabs.get(i);
            // Type 1 picks a native page by id, type 2 a web page, type 4 an empty placeholder;
            // any other type gets no fragment.
            switch (tab.getType()) {
                case 1:
                    switch (tab.getId()) {
                        // Id 0 is both the fuli tab and the home tab; without it homeTabIndex
                        // stays 0.
                        case 0:
                            fuliTabIndex = i;
                            homeTabIndex = i;
                            fragment = new FuLiFragment();
                            break;
                        // Id 31 sets only the fuli index, so a later id 0 or 31 in the sorted list
                        // overrides it.
                        case 31:
                            fragment = new DynamicFuLiFragment();
                            fuliTabIndex = i;
                            break;
                        case 4:
                            fragment = new IdiomFragment();
                            break;
                        case 5:
                        // Ids 5 and 6 are the ones isEmptyTab reports, and id 6 is the one
                        // handleTabClick consumes.
                        case 6:
                            fragment = new EmptyFragment();
                            break;
                        case 7:
                            fragment = new StepFragment();
                            break;
                        case 8:
                            // Ids 8, 3, 119 and 20 all set the mine index; if several appear, the
                            // last one in sorted order wins.
                            mineTabIndex = i;
                            fragment = new SettingMineFragment();
                            break;
                        case 3:
                        case 119:
                            mineTabIndex = i;
                            fragment = new MineFrag();
                            break;
                        case 21:
                            fragment = ModuleProvider.get().adModule().createAdFragment();
                            break;
                        case 28:
                            fragment = ModuleProvider.get().mineModule().createTaskFragment();
                            break;
                        case 57:
                            fragment = new HappyStepMineFragment();
                            break;
                        case 228:
                            fragment = ModuleProvider.get().createBadgeFragment();
                            break;
                        case 69:
                            fragment = ModuleProvider.get().mineModule().createGoldFragment();
                            break;
                        case 229:
                        // Id 231 shares the credit page with 229 and is also the id that
                        // isSpecialTab checks.
                        case 231:
                            fragment = ModuleProvider.get().createCreditFragment();
                            break;
                        case 68:
                            fragment = new TaurusMineFragment();
                            break;
                        case 66:
                            fragment = ModuleProvider.get().fuliModule().createShopFragment();
                            break;
                        case 67:
                            fragment = ModuleProvider.get().fuliModule().createRewardFragment();
                            break;
                        case 49:
                            fragment = ModuleProvider.get().fuliModule().createActivityFragment();
                            break;
                        case 77:
                            fragment = ModuleProvider.get().fuliModule().createMineAwardFragment();
                            break;
                        case 70:
                            fragment = ModuleProvider.get().mineModule().createSignFragment();
                            break;
                        case 101:
                            fragment = new AuroraMineFragment();
                            break;
                        case 102:
                            fragment = new RainbowMineFragment();
                            break;
                        case 99:
                            fragment = new SumMoreStepMineFragment();
                            break;
                        case 20:
                            mineTabIndex = i;
                            fragment = new FakeMineFragment();
                            break;
                        case 78:
                            fragment = new DropMineFragment();
                            break;
                        case 82:
                            fragment = new PocketStepMineFragment();
                            break;
                        case 232:
                            fragment = ModuleProvider.get().createFutureFragment();
                            break;
                        case 164:
                            // Ids 164 and 263 both read the current scene from the setting module
                            // and pass it to the step module.
                            String scene = ModuleProvider.get().settingModule().getScene();
                            fragment = ModuleProvider.get().stepModule().createPageFragment(scene);
                            break;
                        case 263:
                            scene = ModuleProvider.get().settingModule().getScene();
                            fragment = ModuleProvider.get().stepModule().createOtherPageFragment(scene);
                            break;
                        case 247:
                            fragment = ModuleProvider.get().dataModule().createDefaultFragment();
                            break;
                        default:
                            fragment = null;
                            break;
                    }
                    break;
                case 2:
                    // The URL is only delivered through the arguments bundle filled below.
                    fragment = createWebFragment(tab.getUrl());
                    break;
                case 4:
                    // Type 4 is also the type that openAdTab accepts.
                    fragment = new EmptyFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            if (fragment != null) {
                // Each kept fragment receives the tab id, URL and title under fixed decoded keys.
                arguments.putInt(StepStringUtils.decode(""), tab.getId());
                String url = tab.getUrl();
                arguments.putString(StepStringUtils.decode(""), url);
                arguments.putString(StepStringUtils.decode(""), tab.getTitle());
                fragment.setArguments(arguments);
                // 将fragment添加到数组
                fragments.add(fragment);
            } else {
                // 没有页面的tab不显示
                tabs.remove(i--);
            }
        }
        return fragments;
    }

    @Override
    public void start() {
        // start relies on the context for its loads, so without one nothing happens and started
        // stays false, allowing a later retry.
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        // false means a failed tab request does not clear the cache data.
        refreshTabs(false);
        loadCoinBalance();
        loadPopUpsInfo();
        AdPreloader.preload();
        loadFloatWindow();
    }

    /**
     * Only type 4 tabs open an ad; any other type, or an exception from the ad call, returns false
     * so the caller can handle the tab normally.
     */
    public boolean openAdTab(@NonNull MainTabBean curTab, Context context) {
        if (curTab == null) {
            return false;
        }
        if (curTab.getType() != 4) {
            return false;
        }
        try {
            AdCoreHelper.openAdByStyle(context, curTab.getStyle());
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns -1 when the last createFragments call found no fuli tab.
     */
    public int getFuliTabIndex() {
        return fuliTabIndex;
    }

    @Override
    public void refreshTabs(boolean needClearCache) {
        // Always asks for the result to be reported and shown.
        requestTabs(needClearCache, true);
    }




    public boolean isEmptyTab(int id) {
        boolean isEmptyTab = id == 5
                || id == 6;
        return isEmptyTab;
    }





    /**
     * Unlike loadFloatWindow, this path calls loadBean without init and is skipped while locked or
     * blocked.
     */
    @Override
    public void checkFloatWindow(String contextHash) {
        if (view == null || context == null) {
            return;
        }
        if (AppLockState.isLocked() || AppLockState.isBlocked()) {
            return;
        }

        FloatWindowAbManager floatWindowAbManager = FloatWindowAbManager.getInstance();
        floatWindowAbManager.loadBean(floatWindowAbBean -> onFloatWindowBean(floatWindowAbManager, contextHash, floatWindowAbBean));
    }

    @Override
    public boolean handleTabClick(Context context, int id) {
        // Only id 6 is consumed; returning true tells the caller to skip its default tab switch.
        boolean handled = false;
        if (id == 6) {
            onEmptyTabSelected(context);
            handled = true;
        }
        return handled;
    }



    @Override
    public void onBack() {
        // shouldShowPopup runs first and marks the pop-up as shown even when view is null. The
        // first back press goes to checkGdtApk and later presses finish the activity. The cast
        // requires the view to be a MainActivity.
        if (shouldShowPopup() && view != null) {
            ((MainActivity) view).finish();
        } else {
            checkGdtApk();
        }
    }


    /**
     * 检查 Gdt APK
     * 根据回调的 GdtApkType.Type 执行相应的逻辑：
     * 若为 NO_APP，则结束当前 Activity，否则刷新视图。
     */
    @Override
    public void checkGdtApk() {
        GdtApkChecker.check(new GdtApkCallback() {
            @Override
            public void onApkChecked(GdtApkType.Type type) {
                if (view == null) {  // 若 view 为空，则直接返回，避免空指针异常
                    return;
                }
                if (type == GdtApkType.Type.NO_APP) {  // 若类型为 NO_APP，则结束当前 Activity
                    ((MainActivity) view).finish();
                } else {  // 否则刷新视图
                    view.refreshPage();
                }
            }

            // An error leaves the page as it is, with neither finish nor refresh.
            @Override
            public void onApkError(GdtApkType.Type type) {
            }
        });
    }

    /**
     * Id 231 is one of the two ids mapped to the credit page in createFragments.
     */
    public boolean isSpecialTab(int id) {
        return id == 231;
    }

    public void loadFloatWindow() {
        if (context == null) {
            return;
        }
        if (AppLockState.isLocked() || AppLockState.isBlocked()) {
            return;
        }

        FloatWindowAbManager floatWindowAbManager = FloatWindowAbManager.getInstance();
        // init needs the context before loadBean; the bean then goes through handleFloatWindowAb.
        floatWindowAbManager.init(context);
        floatWindowAbManager.loadBean(floatWindowAbBean -> handleFloatWindowAb(floatWindowAbManager, floatWindowAbBean));
    }

    /**
     * 刷新界面状态
     */
    @Override
    public void refreshViewState() {
        String hashCode = StepStringUtils.decode("") + AppLockState.isLocked() + StepStringUtils.decode("") + AppLockState.isBlocked();
        if (view == null) {// 如果 view 为 null，不进行任何操作
            return;
        }
        // The locked or blocked state selects showLoggedInState; any other state selects
        // showLoggedOutState.
        if (AppLockState.isLocked() || AppLockState.isBlocked()) {// 处于锁定或被阻止状态时，展示登录状态的界面
            view.showLoggedInState();
        } else {
            view.showLoggedOutState();// 否则，展示登出状态的界面
        }

    }

    /**
     * shouldShowPopup() 方法检查本地缓存中是否已经显示过弹窗，
     * 如果显示过，则返回 true；
     * 否则将标记位置为已显示，并返回 false。
     *
     * @return 本地缓存中是否已显示过弹窗
     */
    @Override
    public boolean shouldShowPopup() {

        // 如果已经显示过弹窗，则返回 true
        if (cacheModel.hasShownPopUps()) {
            return true;
        }

        // 否则将标记位置为已显示
        cacheModel.markPopUpsShown();

        // Only the first call after the stored flag is clear returns false; each later call
        // returns true.
        return false;
    }

    @Override
    public void loadPopUpsInfo() {
        PopUpsRequester.request(new IResponse() {
            public void handlePopUps(ABTestMyViewPopUpsInfo popUpsInfo) {
                // Stores whether pop-ups are enabled and their count for later reads through
                // cacheModel.
                cacheModel.savePopUps(popUpsInfo.isPopUps(), popUpsInfo.getNum());
            }

            // A failure keeps whatever pop-up settings were stored before.
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(Object response) {
                handlePopUps((ABTestMyViewPopUpsInfo) response);
            }
        });
    }

    /**
     * Sets shared flags for the sign and home tabs and pushes the sign flag to
     * SignTimerController. For example, with fuliTabIndex 0, position 0 sets signTabVisible true.
     * With fuliTabIndex -1, no position makes it true.
     */
    @Override
    public void updateSignTabVisibility(int position) {
        // 当前位置等于福利 TAB 位置
        TabState.signTabVisible = position == fuliTabIndex;
        // 当前位置是否为首页 tab
        TabState.homeTabVisible = position == homeTabIndex;

        SignTimerController.getInstance(context).setSignTabVisible(TabState.signTabVisible);

    }

    @Override
    public void loadCoinBalance() {

        MainRepository.fetchCoinBalance(new IResponse() {
            public void handleCoinBalance(Integer coinBalance) {
                StepStringUtils.decode("");
                String paramsCurrent = StepStringUtils.decode("") + coinBalance;
                // Shared through TabState so other screens can read the latest balance.
                TabState.coinBalance = coinBalance;
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed fetch resets the balance to 0 instead of keeping an older value.
                TabState.coinBalance = 0;
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast straight to Integer, so any other type throws here.
                handleCoinBalance((Integer) response);
            }
        });
    }

    /**
     * 展示引导弹窗奖励的方法
     */
    @Override
    public void showGuideReward() {

        String params = StepStringUtils.decode("") + AppLockState.isLocked() + StepStringUtils.decode("") + AppLockState.isBlocked();
        // Locked or blocked states skip the whole guide flow, including the loading indicator.
        if (AppLockState.isLocked() || AppLockState.isBlocked()) {// 处于锁定或被阻止状态时直接返回
            return;
        }
        // 引导奖励尚未完成时才请求
        if (!GuideRewardUtils.isFinishGuide()) {
            // 显示加载动画
            StepStringUtils.decode("");
            // Shown before the request; both the failure and success paths hide it again when the
            // view still exists.
            view.showGuideLoading();

            // 获取引导奖励信息
            MainRepository.fetchGuideReward(new IResponse() {
                @Override
                public void onFailure(String code, String msg) {
                    if (view != null) {
                        view.hideGuideLoading();
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    handleGuideReward((GuideRewardInfo) response);
                }

                public void handleGuideReward(GuideRewardInfo info) {
                    if (view != null) {
                        view.hideGuideLoading();
                        // The guide reward opens only when the info says the user is new;
                        // otherwise only the loading indicator is removed.
                        if (!info.notNew()) {
                            view.openGuideReward();
                        }
                    }
                }
            });
        }
    }







}
