package com.zr.noodle.business.third.core;

public class SocializeListeners {

    /**
     * Outcome of one share; every call arrives on the main thread.
     */
    public interface ShareListener {
        void onStart(SocializeMedia type);

        void onProgress(SocializeMedia type, String progressDesc);

        void onSuccess(SocializeMedia type, int code);

        void onError(SocializeMedia type, int code, Throwable error);

        void onCancel(SocializeMedia type);
    }
}
