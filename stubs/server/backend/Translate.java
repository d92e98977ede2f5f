// Stand-in for the Baidu translation API (GET api/trans/vip/translate), part of the stand-in for the
// app's REST backend. A translation engine would outgrow its one caller (RequestManager.translate),
// so this plain stand-in hands the text back unchanged, in the shape the app reads:
// {from, to, trans_result:[{src, dst}], error_code}.
package backend;

import static backend.BackendServer.obj;

import java.util.Collections;
import java.util.Map;

final class Translate {
    static Object answer(Map<String, String> query) {
        String text = query.get("q"), to = query.get("to");
        if (text == null || text.isEmpty() || to == null || to.isEmpty()) {
            return obj("error_code", 54000, "error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        return obj("from", query.getOrDefault("from", "auto"), "to", to,
                "trans_result", Collections.singletonList(obj("src", text, "dst", text)), "error_code", 0);
    }
}
