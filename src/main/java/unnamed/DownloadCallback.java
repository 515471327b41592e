/*
 * Callback for a wallpaper download: onSuccess receives the record and its file, and fail carries
 * no details.
 */
package unnamed;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import java.io.File;

public interface DownloadCallback {

    void fail();

    void onSuccess(WallPaperSourceBean.RecordsBean bean, File file);
}
