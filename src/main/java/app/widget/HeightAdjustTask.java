/*
 * Runs one of two deferred jobs, picked by constructor. The first caps a LinearLayout and its
 * ScrollView to a height limit. The second collects media paths for a range of messages and hands
 * them to the adapter's disk cache to load on its I/O executor. The fields mean different things
 * per mode: limit is the height cap or the start index, offset is the height taken off the
 * ScrollView or the end index, and list is the ScrollView or the message list.
 */
package app.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.chat.MessageAdapter;
import app.chat.MessageDiskCache;
import app.chat.MessageKeys;
import app.jobs.JobRunnable;

import com.chat.thaidating.Message.MessageClass;

import java.util.ArrayList;
import java.util.List;

public final class HeightAdjustTask implements Runnable {
    public final int mode;
    public final int limit;
    public final Object target;
    public final Object list;
    public final int offset;

    /**
     * Mode 0: radius is stored as the height limit in pixels.
     */
    public HeightAdjustTask(LinearLayout layout, int radius, ScrollView scrollView, int offset) {
        mode = 0;
        target = layout;
        limit = radius;
        list = scrollView;
        this.offset = offset;
    }

    /**
     * 收集 [startIndex, endIndex] 范围内消息的媒体路径并交给磁盘缓存
     */
    public HeightAdjustTask(MessageAdapter adapter, int startIndex, int endIndex, List<MessageClass> messageList) {
        // The message range is inclusive at both ends.
        mode = 1;
        target = adapter;
        limit = startIndex;                       // start
        offset = endIndex;                       // end
        list = messageList;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                LinearLayout layout = (LinearLayout) target;
                // getHeight is 0 before the first layout, so the cap applies only once the layout
                // has been measured and exceeds limit.
                int currentHeight = layout.getHeight();

                if (currentHeight > limit) {
                    // 限制 root 高度
                    ViewGroup.LayoutParams rootParams = layout.getLayoutParams();
                    rootParams.height = limit;
                    layout.setLayoutParams(rootParams);

                    // 限制 scrollView 高度（limit - offset）
                    ScrollView scrollView = (ScrollView) list;
                    ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
                    // With limit 800 and offset 120, a 950-pixel layout becomes 800 and the scroll
                    // area becomes 680.
                    scrollParams.height = limit - offset;
                    scrollView.setLayoutParams(scrollParams);
                }
                return;
            }

            default: { // mode == 1
                List<MessageClass> msgList = (List<MessageClass>) list;
                MessageAdapter adapter = (MessageAdapter) target;
                // The adapter's dateCache list is reused on every run and cleared first; if
                // clearing throws, the run stops.
                ArrayList<String> pathsToLoad = adapter.dateCache;
                try {
                    pathsToLoad.clear();
                } catch (Exception e) {
                    return;
                }

                // 收集媒体路径
                for (int i = limit; i <= offset; i++) {
                    // Each index is tried on its own: an index past the list end or a failed path
                    // lookup skips only that message, and null paths are left out.
                    try {
                        String path = MessageKeys.mediaPath(msgList.get(i));
                        if (path != null) {
                            pathsToLoad.add(path);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // 交给 MessageDiskCache 预加载
                try {
                    if (!pathsToLoad.isEmpty()) {
                        MessageDiskCache diskCache = adapter.diskCache;
                        if (pathsToLoad.isEmpty()) {
                            return;
                        }
                        // The job receives the shared list itself, with 29 as its first argument,
                        // and runs on the cache's ioExecutor.
                        JobRunnable job = new JobRunnable(29, diskCache, pathsToLoad);
                        diskCache.ioExecutor.execute(job);
                    }
                } catch (Exception e) {
                    // A failed submit ends the run silently.
                    return;
                }
                return;
            }
        }
    }
}
