package com.selmenix.app;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 测试的父类：先启动本机的测试服务器（APIService 指向它），每个测试前清空服务器的应答
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        TestServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        TestServer.reset();
        // Robolectric给每个测试新的数据目录，而FileProvider把目录静态缓存着
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 处理主线程消息，直到条件成立（网络请求在io线程，结果回到主线程）
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
