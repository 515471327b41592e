/*
 * A singleton that sends the group request with no body, so it goes out as a GET. The answer
 * becomes a List<GroupInfoBean> when the caller's response class names that type; a lambda gets
 * fastjson's raw array.
 */
package unnamed;

import com.android.model.bean.GroupInfoBean;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

import java.util.List;

/** The A/B group request: GET /api/group/info answers the user's groups. */
public final class GroupApi {
    private static final GroupApi INSTANCE = new GroupApi();

    private GroupApi() {
    }

    public static GroupApi getInstance() {
        return INSTANCE;
    }

    public void requestGroupInfo(IResponse<List<GroupInfoBean>> response) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/group/info")).execute(response);
    }
}
