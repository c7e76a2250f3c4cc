/*
 * Robolectric tests that start screens through activity controllers and check what each screen's
 * creation leaves in the window: one layout root in the content frame, an action bar shown or
 * absent, the soft input state, and the keyboard after pause. A screen that is already finishing
 * when created must set no layout.
 */
package com.lanviren.taxi.android.presentation

import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.lanviren.taxi.android.presentation.profiledeletion.ProfileDeletionActivity
import com.lanviren.taxi.android.presentation.profiledeletion.ProfileDeletionConfirmationActivity
import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity
import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens whose own code only sets their layout (and hides the keyboard), as the host starts them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * The frame that setContentView fills; its child count tells whether a layout was set.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content)

    /**
     * setup runs create, start and resume; the screen must then hold exactly one layout root and a
     * showing action bar, and actionBar!! throws NullPointerException if it has none.
     */
    private fun assertOpensBelowTheActionBar(screen: Class<out Activity>) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        assertEquals(1, content(activity).childCount)
        assertTrue(activity.actionBar!!.isShowing)
    }

    @Test
    fun screensOpenWithTheirLayouts() {
        assertOpensBelowTheActionBar(TransactionDetailsActivity::class.java)
        assertOpensBelowTheActionBar(TopUpActivity::class.java)
        assertOpensBelowTheActionBar(GetInTouchActivity::class.java)
        assertOpensBelowTheActionBar(FeedbackTopicsActivity::class.java)
    }

    @Test
    fun signInStatusOpensBare() {
        val activity = Robolectric.buildActivity(SignInStatusActivity::class.java).setup().get()
        assertEquals(1, content(activity).childCount)
        // A null action bar means the window asked for no title before its content was set.
        assertNull(activity.actionBar)
    }

    @Test
    fun feedbackTopicsAlreadyFinishingGetsNoLayout() {
        val controller = Robolectric.buildActivity(FeedbackTopicsActivity::class.java)
        // Finishing before create makes isFinishing true inside onCreate, where the screen is
        // expected to return without setting a layout.
        controller.get().finish()
        val activity = controller.create().get()
        assertEquals(0, content(activity).childCount)
    }

    @Test
    fun regionPickerKeepsTheKeyboardHidden() {
        val activity = Robolectric.buildActivity(RegionPickerActivity::class.java).setup().get()
        assertEquals(1, content(activity).childCount)
        // Only the state bits of softInputMode are compared, so adjust flags set beside them don't
        // matter.
        val state = activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN, state)
    }

    @Test
    fun keyboardIsHiddenOnPause() {
        for (screen in listOf(FeedbackDetailsActivity::class.java, ProfileDeletionConfirmationActivity::class.java, ProfileDeletionActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val activity = controller.get()
            assertEquals(1, content(activity).childCount)
            val keyboard = activity.getSystemService(InputMethodManager::class.java)
            // Shows the keyboard for the layout root so the pause check starts from a visible
            // keyboard.
            keyboard.showSoftInput(content(activity).getChildAt(0), 0)
            assertTrue(shadowOf(keyboard).isSoftInputVisible)
            controller.pause()
            // The screen's simple name labels a failure, since the loop checks three screens.
            assertFalse(screen.simpleName, shadowOf(keyboard).isSoftInputVisible)
        }
    }
}
