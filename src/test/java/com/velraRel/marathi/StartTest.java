/*
 * Checks the first-start rule. The first launch opens IntroActivity, and its buy button finishes
 * it and starts ClassifiedWordsActivity. Every later launch goes straight to
 * ClassifiedWordsActivity.
 */
package com.velraRel.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theIntroShowsOnceThenEveryStartOpensTheHome() {
        Activity intro = AppStart.launch();
        assertEquals(IntroActivity.class, intro.getClass());
        intro.findViewById(R.id.buyBtn).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(ClassifiedWordsActivity.class, AppStart.next(intro).getClass());
        assertEquals(ClassifiedWordsActivity.class, AppStart.launch().getClass());
    }
}
