/*
 * Holds one instance of each feature module, created eagerly with the singleton. Tab code reaches
 * pages through these modules and the top-level create methods. Every create call returns a new
 * PageFragment labelled with its page name, so fragments are never reused between calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The app's feature modules: each creates the pages of its tabs. */
public final class ModuleProvider {
    private static final ModuleProvider INSTANCE = new ModuleProvider();

    /**
     * The modules hold no state and are built once, so every call on the singleton returns the
     * same module objects.
     */
    private final AdModule adModule = new AdModule();
    private final MineModule mineModule = new MineModule();
    private final FuliModule fuliModule = new FuliModule();
    private final SettingModule settingModule = new SettingModule();
    private final StepModule stepModule = new StepModule();
    private final DataModule dataModule = new DataModule();

    private ModuleProvider() {
    }

    public static ModuleProvider get() {
        return INSTANCE;
    }

    public AdModule adModule() {
        return adModule;
    }

    public MineModule mineModule() {
        return mineModule;
    }

    public FuliModule fuliModule() {
        return fuliModule;
    }

    public SettingModule settingModule() {
        return settingModule;
    }

    public StepModule stepModule() {
        return stepModule;
    }

    public DataModule dataModule() {
        return dataModule;
    }

    public Fragment createBadgeFragment() {
        return new PageFragment("Badge");
    }

    public Fragment createCreditFragment() {
        return new PageFragment("Credit");
    }

    public Fragment createFutureFragment() {
        return new PageFragment("Future");
    }

    public static final class AdModule {
        public Fragment createAdFragment() {
            return new PageFragment("Ad");
        }
    }

    public static final class MineModule {
        public Fragment createTaskFragment() {
            return new PageFragment("Task");
        }

        public Fragment createGoldFragment() {
            return new PageFragment("Gold");
        }

        public Fragment createSignFragment() {
            return new PageFragment("Sign");
        }
    }

    public static final class FuliModule {
        public Fragment createShopFragment() {
            return new PageFragment("Shop");
        }

        public Fragment createRewardFragment() {
            return new PageFragment("Reward");
        }

        public Fragment createActivityFragment() {
            return new PageFragment("Activity");
        }

        public Fragment createMineAwardFragment() {
            return new PageFragment("MineAward");
        }
    }

    public static final class SettingModule {
        /** The scene the step pages are shown in. */
        public String getScene() {
            return "main";
        }
    }

    public static final class StepModule {
        public Fragment createPageFragment(String scene) {
            // With the scene "main" from SettingModule this gives "StepPage main";
            // createOtherPageFragment gives "OtherStepPage main".
            return new PageFragment("StepPage " + scene);
        }

        public Fragment createOtherPageFragment(String scene) {
            return new PageFragment("OtherStepPage " + scene);
        }
    }

    public static final class DataModule {
        public Fragment createDefaultFragment() {
            return new PageFragment("Data");
        }
    }

    /** A module's page, named by the module. */
    public static class PageFragment extends BaseFragment {
        private String name;

        /**
         * The public no-arg constructor lets the system re-create the fragment when restoring
         * state; such an instance has no name.
         */
        public PageFragment() {
        }

        /**
         * The name is a plain field, not a fragment argument, so it does not survive re-creation.
         */
        PageFragment(String name) {
            this.name = name;
        }

        @Override
        protected CharSequence pageName() {
            // Falls back to BaseFragment's name when name is null, as after re-creation through
            // the no-arg constructor.
            return name != null ? name : super.pageName();
        }
    }
}
