/*
 * Runs QueueLoader against local files, recording the what code of each message reaching handler
 * and checking the copied bytes and the order of those codes. Downloads run on background threads
 * and report through the main looper, so awaitDone sleeps and idles it until enough 1000 codes
 * arrive.
 */
package com.renribex.jzsj.g.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueueLoaderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private final List<Integer> codes = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override public void handleMessage(Message msg) {
      codes.add(msg.what);
    }
  };
  private final QueueLoader loader = new QueueLoader();

  private File add(String url, String name) {
    TaskData data = new TaskData();
    data.url = url;
    data.destinationPath = new File(folder.getRoot(), name).getPath();
    data.handler = handler;
    // The loader is each task's callBack, so it gets every 1001 and 1000 message from
    // DownloadTask.
    data.callBack = loader;
    loader.addTask(data);
    return new File(data.destinationPath);
  }

  /** Lets the background downloads report to the main thread until done codes have come. */
  private void awaitDone(int done) throws InterruptedException {
    // At most 500 rounds of 10 ms, about five seconds, after which the asserts run regardless.
    for (int i = 0; i < 500 && codes.stream().filter(code -> code == 1000).count() < done; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test public void downloadsQueuedUrlsInTurnAndIgnoresRepeat() throws Exception {
    File a = folder.newFile("a.src");
    File b = folder.newFile("b.src");
    Files.write(a.toPath(), "first".getBytes());
    Files.write(b.toPath(), "second file".getBytes());
    File outA = add(a.toURI().toString(), "a.out");
    File outB = add(b.toURI().toString(), "b.out");
    // The test expects this repeat of the first url to be dropped: two done codes and no
    // repeat.out.
    File repeat = add(a.toURI().toString(), "repeat.out");
    loader.startLoad();
    awaitDone(2);
    assertEquals("first", new String(Files.readAllBytes(outA.toPath())));
    assertEquals("second file", new String(Files.readAllBytes(outB.toPath())));
    assertFalse(repeat.exists());
    // One 1001 per file holds because each source, 5 and 11 bytes, arrives in one read into
    // DownloadTask's 8192-byte buffer.
    assertArrayEquals(new Integer[] {1001, 1000, 1002, 1001, 1000, 1002}, codes.toArray());
  }

  @Test public void unreadableUrlStillEndsAndEmptiesQueue() throws Exception {
    File out = add(new File(folder.getRoot(), "missing").toURI().toString(), "x.out");
    loader.startLoad();
    awaitDone(1);
    // openStream fails before FileOutputStream is built in the try's resources, so no output file
    // appears and only 1000, carrying false, is sent.
    assertFalse(out.exists());
    assertArrayEquals(new Integer[] {1000, 1002}, codes.toArray());
  }
}
