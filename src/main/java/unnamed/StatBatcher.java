/*
 * Turns a list of Stat records into one JSON body, {source, stats:[{sessionId, request, content,
 * time}]}, and POSTs it to the upload URL; both outcomes are only logged.
 */
package unnamed;

import com.android.volley.Request;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Uploads each batch of cached statistics, with its source's name, as one request to the statistics service. */
class StatBatcher extends BaseNetController {
    private final StatSource source;

    StatBatcher(StatSource source) {
        super(null);
        this.source = source;
    }

    @Override
    protected String getFunName() {
        return "statistics";
    }

    void submit(List<Stat> stats) {
        JSONObject body = new JSONObject();
        try {
            JSONArray events = new JSONArray();
            for (Stat stat : stats) {
                events.put(new JSONObject().put("sessionId", stat.sessionId).put("request", stat.request)
                        .put("content", stat.content).put("time", stat.time));
            }
            body.put("source", source.getName()).put("stats", events);
        } catch (JSONException e) {
            StatUtils.log(e.toString());
        }
        // submit returns before the answer comes, and nothing here retries a failed upload; an
        // empty list still sends a body with an empty stats array.
        requestBuilder().Url(getUrl("upload")).Json(body).Method(Request.Method.POST)
                .Success(answer -> StatUtils.log("uploaded " + stats.size()))
                .Fail(error -> StatUtils.log("upload failed: " + error))
                .build().request();
    }
}
