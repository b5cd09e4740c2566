// Stand-in for the host game platform's server check of the channel's sid; the server is not
// rebuilt: a non-empty "sid" is accepted, anything else refused.
package com.mihoyo.combo.channel.plugin;

import org.json.JSONObject;

public class ChannelNetRequest {
    public interface ComboVerifyCallBack {
        void onSuccess(ComboLoginVerifyEntity loginEntity);

        void onFailed(int code, String msg);

        void onCanceled();
    }

    public static class ComboLoginVerifyEntity {
        public final String sid;

        public ComboLoginVerifyEntity(String sid) {
            this.sid = sid;
        }
    }

    public static void comboLoginVerify(JSONObject params, ComboVerifyCallBack callBack) {
        String sid = params.optString("sid");
        if (sid.isEmpty()) {
            callBack.onFailed(400, "sid is empty");
        } else {
            callBack.onSuccess(new ComboLoginVerifyEntity(sid));
        }
    }
}
