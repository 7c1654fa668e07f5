/*
 * Checks that GlideImageLoader's display methods put a drawable into the target view, fall back to
 * the expected placeholder resources when a URL cannot load, and leave views untouched when given
 * a null context or view. Each test builds a bare Robolectric activity to use as the context.
 * Views get fixed layout params through sized so Glide can resolve a size. Loads finish off the
 * test thread, so the tests poll with waitUntil.
 */
package com.veldaren.ydwapp

import android.view.ViewGroup
import android.widget.ImageView

import com.veldaren.ydwapp.Glide.GlideImageLoader
import com.veldaren.ydwapp.views.ImageView.RoundedImageView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {
    /** Glide waits for a view's size: these views are not laid out, so they get a fixed one. */
    private fun <T : ImageView> sized(view: T) = view.apply { layoutParams = ViewGroup.LayoutParams(40, 40) }

    @Test
    fun loadsIntoTheViewOrItsErrorPlaceholder() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val loader = GlideImageLoader()
        val header = sized(RoundedImageView(activity, null))
        loader.displayImage(activity, R.drawable.icon_about_pic, header)
        // Only the presence of a drawable is checked here; no resource identity is asserted for
        // the header.
        waitUntil("the image") { header.drawable != null }

        // nothing is reachable at this address: the error placeholders show
        val missing = "http://127.0.0.1:9/none.png"
        val course = sized(RoundedImageView(activity, null))
        loader.displayImage(activity, missing, course)
        val user = sized(ImageView(activity))
        loader.displayIvHasError(activity, missing, user)
        waitUntil("the placeholders") { course.drawable != null && user.drawable != null }
        // The two methods end on different placeholders: displayImage on the course default,
        // displayIvHasError on the user default, read back through the shadow's createdFromResId.
        assertEquals(R.drawable.icon_course_defult, shadowOf(course.drawable).createdFromResId)
        assertEquals(R.drawable.icon_user_default, shadowOf(user.drawable).createdFromResId)

        val plain = sized(ImageView(activity))
        loader.displayImageView(activity, R.drawable.icon_user_default, plain)
        val fresh = sized(ImageView(activity))
        loader.displayImageViewNoCache(activity, R.drawable.icon_course_defult, fresh)
        waitUntil("the plain and uncached images") { plain.drawable != null && fresh.drawable != null }
    }

    @Test
    fun doesNothingWithoutAContextOrView() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val loader = GlideImageLoader()
        val view = ImageView(activity)
        // Every call has a null context or a null view, and the one non-null view must still have
        // no drawable afterwards.
        loader.displayImage(null, R.drawable.icon_about_pic, null)
        loader.displayImageView(null, R.drawable.icon_about_pic, view)
        loader.displayIvHasError(activity, R.drawable.icon_about_pic, null)
        loader.displayImageViewAsGif(null, R.drawable.icon_about_pic, view)
        loader.displayImageViewNoCache(null, R.drawable.icon_about_pic, view)
        // The sleep and the single idle give any load that did start time to post its result to
        // the main looper before the assertion.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(view.drawable)
    }
}
