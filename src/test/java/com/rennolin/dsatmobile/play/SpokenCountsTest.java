/*
 * Checks the car-park announcer. PlayService reads free spaces as a sequence of mp3 clips, and the
 * test reads the clip names back from device.played. Setting the server clock to 0 fixes the
 * counts the feed returns, so whole clip sequences can be spelled out and compared. The remaining
 * tests build clip lists straight from Park and Num2String. They also check when clip downloads
 * are due, judged by stored stamps and by files on disk.
 */
package com.rennolin.dsatmobile.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.britetix.util.SPUtils;
import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.enter.Num2String;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speaker of the car-park screens: PlayService reading free spaces through the device's media player. */
@RunWith(RobolectricTestRunner.class)
public class SpokenCountsTest {
    private final Device device = new Device();

    @After public void close() {
        // playLoop is static, so a loop left running would go on playing into the next test.
        // Restoring the real clock afterwards likewise keeps the frozen counts from leaking.
        if (PlayService.playLoop != null) PlayService.playLoop.destroy();
        device.close();
        Device.server().clock = System::currentTimeMillis;
    }

    /** At clock 0 the stand-in gives Central 264 cars and 136 motorcycles, Harbour 182 and 56. */
    private static final List<String> CENTRAL = Arrays.asList("en_1", "en_car", "en_200", "en_and", "en_60", "en_4", "en_moto", "en_100", "en_and", "en_30", "en_6");
    /**
     * 182 reads 100, and, 80, 2. 56 reads 50, 6, with no "and" because there are no hundreds. With
     * CENTRAL's 11 clips this makes 20, one full reading.
     */
    private static final List<String> HARBOUR = Arrays.asList("en_2", "en_car", "en_100", "en_and", "en_80", "en_2", "en_moto", "en_50", "en_6");

    private List<String> played() {
        List<String> names = new ArrayList<>();
        // The file extension is dropped so names compare directly with the lists above.
        for (String clip : device.played) names.add(clip.replace(".mp3", ""));
        return names;
    }

    private void speak() throws Exception {
        // Opens the car-park list from home, taps its speaker button and accepts the dialog with
        // its positive button.
        device.tapWhenReady("parkingMore").tap("leftView2").button("positive");
    }

    @Test public void theSpeakerReadsTheFirstCarParksInOrderUntilStopped() throws Exception {
        Device.server().clock = () -> 0L;
        device.agreed().launch().pastSplash();
        speak();
        assertTrue(PlayService.isRunning());
        assertEquals("Car parks announced", Device.notifications().get(0).getNotification().extras.getString("android.text"));   // in the foreground
        device.waitUntil(() -> device.played.size() >= 20, 30000);
        List<String> expected = new ArrayList<>(CENTRAL);
        expected.addAll(HARBOUR);   // the three first by the user's order, less Market under maintenance
        assertEquals(expected, played());
        assertEquals("DISPLAY_STOP", device.view("leftView2").getTag());
        PlayService.PlayLoopThread loop = PlayService.playLoop;
        // Waits for the clip player thread to end, then 1.5 s more. The size check that follows
        // shows that no second reading has begun.
        device.waitUntil(() -> loop.mp3Player == null || !loop.mp3Player.isAlive(), 30000).waitFor(1500);   // the reading is over, the next one waits its interval
        assertEquals(20, device.played.size());
        // A second tap on the same button stops the service. The button's tag tracks the service
        // state, and the reopened list must show the stopped state again.
        device.tap("leftView2");
        assertFalse(PlayService.isRunning());
        assertTrue(Device.notifications().isEmpty());
        assertEquals("DISPLAY_PLAY", device.view("leftView2").getTag());
        device.back().waitUntil(() -> !loop.isAlive(), 20000).tap("parkingMore");   // the loop ended well before its 30 s interval would have
        assertEquals("DISPLAY_PLAY", device.view("leftView2").getTag());
    }

    @Test public void theVoiceSettingsChooseHowManyCarParksAreReadAndHowOften() throws Exception {
        Device.server().clock = () -> 0L;
        device.agreed().launch().pastSplash();
        // Settings row 2 opens the voice settings. In that screen, row 0 is the number of car
        // parks and row 1 the interval, and item(0) picks the first option of each.
        device.tap("rightView").pick("list", 2);   // settings, voice announcements
        device.pick("list", 0).item(0);   // 1 car park
        device.pick("list", 1).item(0);   // every 15 seconds
        android.view.ViewGroup list = (android.view.ViewGroup) device.view("list");
        for (int i = 0; i < 2; i++) {
            String[] shown = {"1", "15 seconds"};
            assertEquals(shown[i], ((android.widget.TextView) list.getChildAt(i).findViewById(android.R.id.summary)).getText().toString());
        }
        device.back().back();
        speak();
        // With one car park chosen, a single reading is exactly the CENTRAL clips.
        device.waitUntil(() -> device.played.size() == CENTRAL.size(), 30000);
        long read = System.nanoTime();
        device.waitUntil(() -> device.played.size() > CENTRAL.size(), 30000);
        // This measures the milliseconds from the end of one reading to the first clip of the
        // next. The 14 000 limit allows one second below the chosen 15 s interval.
        assertTrue((System.nanoTime() - read) / 1_000_000 >= 14_000);
        assertEquals(CENTRAL.get(0), played().get(CENTRAL.size()));   // the same one car park again
    }

    @Test public void eachLanguageReadsTheCountsWithItsOwnClips() throws Exception {
        // 1205 cars and 45 motorcycles cover the thousands place and a zero in the tens place.
        Park park = new Park();
        park.setParkId(101L);
        park.setCatNumber(1205);
        park.setMotoNumber(45);
        File dir = new File(Application.getMp3Dir());
        LocaleUtils.saveLanguage("zh_TW");
        // The name clip is removed first so that the null check starts with no clip on disk.
        new File(dir, "cn_101.mp3").delete();
        assertNull(park.getMp3File());   // no name clip yet: the car park is skipped
        Files.write(new File(dir, "cn_101.mp3").toPath(), new byte[1]);   // its name clips, as fetched
        Files.write(new File(dir, "prt_101.mp3").toPath(), new byte[1]);
        // Chinese reads 1205 as 1, 1000, 2, 100, 0, 5 and 45 as 4, 10, 5, each count after its car
        // or moto clip.
        assertEquals(Arrays.asList("cn_101", "cn_car", "cn_1", "cn_1000", "cn_2", "cn_100", "cn_0", "cn_5", "cn_moto", "cn_4", "cn_10", "cn_5"), names(park.getMp3File()));
        LocaleUtils.saveLanguage("pt");
        // Portuguese reads 1205 as 1000, 0200, e, 5, with no clip for a leading one, and 45 as
        // 040, e, 5.
        assertEquals(Arrays.asList("prt_101", "prt_car", "prt_1000", "prt_0200", "prt_e", "prt_5", "prt_moto", "prt_040", "prt_e", "prt_5"), names(park.getMp3File()));
        for (File clip : park.getMp3File()) assertTrue(clip + " is bundled or fetched", clip.exists());
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName().replace(".mp3", ""));
        return names;
    }

    @Test public void chineseReadingsUseTheDigitsAndUnitsThatHaveClips() {
        String[] readings = {"零", "壹十", "壹十伍", "壹百", "壹百零伍", "壹百壹十", "壹千零伍", "壹千零壹十", "贰千零壹十玖"};
        int[] numbers = {0, 10, 15, 100, 105, 110, 1005, 1010, 2019};
        // Each reading names the digit before every unit and puts one 零 where places are skipped,
        // so 1005 is 壹千零伍. 2019 keeps the 壹 before 十, giving 贰千零壹十玖.
        for (int i = 0; i < numbers.length; i++) assertEquals(readings[i], Num2String.readChinese(numbers[i]));
        assertEquals(Arrays.asList("cn_10", "cn_5"), names(new Park().getMp3FileCn(15)));   // "ten five", the leading one unread
        // In 1005 the hundreds and tens are both empty, yet they give a single cn_0 clip.
        assertEquals(Arrays.asList("cn_1", "cn_1000", "cn_0", "cn_5"), names(new Park().getMp3FileCn(1005)));
    }

    @Test public void clipsAreFetchedWhenMissingOrStampedOtherwiseThanTheFeed() {
        LocaleUtils.saveLanguage("pt");
        assertEquals("2019/11/11 00:00:00", SPUtils.getString("mp3_prt_1.mp3", null));   // seeded from the bundled feed under the key read back
        // A download is due when a stored stamp differs from the feed's stamp.
        assertTrue(DsatDataLoader.checkCameraMp3sUpdate());   // the feed's stamps are newer
        DsatDataLoader.downloadCameraMp3s();
        assertEquals("2025/01/06 10:00:00", SPUtils.getString("mp3_prt_1.mp3", null));
        // After the download, every stored stamp matches the feed, so nothing is due.
        assertFalse(DsatDataLoader.checkCameraMp3sUpdate());
        // Removing one clip file makes a download due again, even though the stamps still match.
        assertTrue(new File(Application.getMp3Dir(), "prt_3.mp3").delete());
        assertTrue(DsatDataLoader.checkCameraMp3sUpdate());
    }
}
