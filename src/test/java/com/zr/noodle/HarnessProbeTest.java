package com.zr.noodle;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zr.noodle.activity.MainActivity;

import org.junit.Test;

public class HarnessProbeTest extends AppTestBase {
    @Test
    public void merchantSignsIn() {
        Activity main = signIn(MERCHANT);
        assertTrue(main instanceof MainActivity);
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("我的"));
    }
}
