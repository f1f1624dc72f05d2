package com.zr.noodle.business.third.core.shareparam;

/**
 * Opens a page of a WeChat mini program (userName is its original id, type 0 release, 1 test,
 * 2 preview).
 */
public class GoMiniProgram extends BaseShareParam {
    private final String userName;
    private final int miniprogramType;
    private final String path;

    public GoMiniProgram(String userName, int miniprogramType, String path) {
        super(null, null, null);
        this.userName = userName;
        this.miniprogramType = miniprogramType;
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getPath() {
        return path;
    }
}
