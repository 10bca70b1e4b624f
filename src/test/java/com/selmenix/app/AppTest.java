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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

/**
 * 测试的父类：先启动本机的测试服务器（APIService 指向它），每个测试前清空服务器的应答
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** io线程上排着或正在做的任务数（BasePresenter 的网络请求都 subscribeOn(Schedulers.io())） */
    private static final AtomicInteger ioTasks = new AtomicInteger();

    static {
        TestServer.start();
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        final AtomicBoolean done = new AtomicBoolean();
                        ioTasks.incrementAndGet();
                        final Subscription task = worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                if (done.compareAndSet(false, true)) {
                                    ioTasks.decrementAndGet();
                                }
                            }
                        }, delay, unit);
                        return Subscriptions.create(() -> {
                            task.unsubscribe();
                            if (done.compareAndSet(false, true)) {
                                ioTasks.decrementAndGet();
                            }
                        });
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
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
        settle();
    }

    /**
     * 处理主线程消息，直到io线程上的请求都已做完、结果都已交给主线程（最多等3秒）
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (ioTasks.get() == 0) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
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
        settle();
    }
}
