/*
 * Checks VideoPlayActivity: given a "uri" extra, its VideoView is set to that address and playing,
 * and the back button finishes it. Without the extra the activity finishes during setup.
 */
package com.dallera.lzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.dallera.lzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video screen plays the video it is given, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsTheGivenVideoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("uri", "http://127.0.0.1/video/1.mp4");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        VideoView video = activity.findViewById(R.id.videoView);
        // The shadow records the address the activity gave to the VideoView.
        assertEquals("http://127.0.0.1/video/1.mp4", shadowOf(video).getVideoURIString());
        // isPlaying is true only if the activity started playback during setup.
        assertTrue(video.isPlaying());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWithoutAVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // With no "uri" extra the activity ends itself during setup, before any tap.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
