/*
 * Tests the library's custom widgets under Robolectric on an AppCompatActivity that is built fresh
 * before each test. Each text widget is created reflectively through its (Context, AttributeSet)
 * constructor with a hand-built attribute set, so it takes the same path as XML inflation, and the
 * search view is unwrapped to its inner text field. Link views are clicked and the main looper
 * drained, then the started intent, latest dialog or latest toast is read back from Robolectric's
 * shadows. The captioned circle image and SmartViewPagerAdapter's page order and fragment
 * lifecycle are checked the same way.
 */
package com.mobile.lib.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.lib.R;
import com.mobile.lib.base.SmartViewPagerAdapter;
import com.mobile.lib.text.Typefaces;
import com.mobile.nojavanha.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SmartWidgetsTest extends AppTestCase {

    /**
     * Rebuilt by startActivity before every test, so each test reads only the intents that its own
     * clicks started.
     */
    private AppCompatActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * A null name gives an empty attribute set, so the widget falls back to its default font;
     * otherwise smart_font carries the file name.
     */
    private static AttributeSet font(String name) {
        return name == null ? Robolectric.buildAttributeSet().build()
                : Robolectric.buildAttributeSet().addAttribute(R.attr.smart_font, name).build();
    }

    /**
     * SmartSearchView is not a TextView, so its typeface is read from the inner appcompat
     * search_src_text field. Every other type is cast directly, which throws ClassCastException if
     * a listed type is not a TextView.
     */
    private TextView inflate(Class<?> type, AttributeSet attrs) throws Exception {
        Object view = type.getConstructor(Context.class, AttributeSet.class).newInstance(activity, attrs);
        return view instanceof SmartSearchView
                ? (TextView) ((SmartSearchView) view).findViewById(android.support.v7.appcompat.R.id.search_src_text)
                : (TextView) view;
    }

    @Test
    public void textWidgetsUseTheirSmartFontOrTheDefault() throws Exception {
        // The assertNotSame is what gives the loop meaning: if both fonts were one object, a
        // widget that ignored smart_font would still pass. The assertSame checks below hold only
        // if Typefaces returns one shared instance per name.
        Typeface medium = Typefaces.get(activity, "medium.ttf"), byDefault = Typefaces.get(activity, null);
        assertNotSame(medium, byDefault);
        Class<?>[] types = {SmartButton.class, SmartEditText.class, SmartCheckBox.class, SmartRadioButton.class,
                SmartAutoCompleteTextView.class, SmartSearchView.class, SmartTextView.class, SmartTextInputEditText.class};
        for (Class<?> type : types) {
            assertSame(medium, inflate(type, font("medium.ttf")).getTypeface());
            assertSame(byDefault, inflate(type, font(null)).getTypeface());
        }
        // The icon button ends up with the icon font even though no smart_font attribute is given.
        assertSame(Typefaces.get(activity, "material_icons.ttf"),
                inflate(SmartMaterialIconButton.class, font(null)).getTypeface());
    }

    @Test
    public void widgetsInflatedFromXmlKeepTheThemesDefaultStyle() throws Exception {
        // Each widget is built with a non-null but empty attribute set. The checks fail if that
        // constructor drops the theme's default style, because the background or the compound
        // button drawable would then be null.
        for (Class<?> type : new Class<?>[]{SmartEditText.class, SmartAutoCompleteTextView.class, SmartMaterialIconButton.class}) {
            assertNotNull(type.getSimpleName(), inflate(type, font(null)).getBackground());
        }
        assertNotNull(((SmartCheckBox) inflate(SmartCheckBox.class, font(null))).getButtonDrawable());
        assertNotNull(((SmartRadioButton) inflate(SmartRadioButton.class, font(null))).getButtonDrawable());
    }

    /**
     * Idling the main looper after the click lets any posted dialog, intent or toast show up in
     * the shadows before the caller checks them.
     */
    private void link(String type, String text) {
        SmartLinkTextView view = new SmartLinkTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.link_type, type).build());
        view.setText(text);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void linkTextViewActsByItsLinkType() {
        // For link type "2" a list dialog appears. Item 0 starts ACTION_DIAL with "tel:" plus the
        // number, and item 1 starts ACTION_SENDTO with "smsto:". The same text is linked a second
        // time because each click opens a new dialog.
        link("2", "09121234567");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09121234567", dial.getDataString());
        link("2", "09121234567");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09121234567", sms.getDataString());

        link("0", "example.com");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com", view.getDataString());

        link("0", "https://example.com");
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());

        // Type "3", and a view built in code without attributes, start nothing. The null results
        // also show that every earlier intent was taken off the queue.
        link("3", "plain");
        assertNull(shadowOf(activity).getNextStartedActivity());
        SmartLinkTextView inCode = new SmartLinkTextView(activity);
        inCode.setText("plain");
        inCode.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkTextViewEmailOpensAChooserAndEachLinkToastsWhenNoAppTakesIt() {
        // Email goes through a chooser that wraps a message/rfc822 send intent, with the address
        // as its single EXTRA_EMAIL entry.
        link("1", "a@b.c");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"a@b.c"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // From here Robolectric refuses intents that no activity resolves, so each later click
        // takes the widget's failure path and shows a toast instead of starting an activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        link("1", "a@b.c");
        assertEquals(activity.getString(R.string.error_send_mail), ShadowToast.getTextOfLatestToast());
        link("0", "example.com");
        assertEquals(activity.getString(R.string.error_open_link), ShadowToast.getTextOfLatestToast());
        // Both dialog items, dial and SMS, show the same open-link error. The toast is reset each
        // round so that the assertion cannot match the toast from the round before.
        for (int item = 0; item < 2; item++) {
            ShadowToast.reset();
            link("2", "09121234567");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
            assertEquals(activity.getString(R.string.error_open_link), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void circleImageWithCaptionShowsItsAttributesAndReportsClicks() {
        // The image and tint are given as resource references. The test expects the tint applied
        // with SRC_ATOP on the image and with SRC_IN on the image's background.
        CircleImageWithCaption view = new CircleImageWithCaption(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonCaption, "Call")
                .addAttribute(R.attr.buttonImg, "@drawable/ic_exit")
                .addAttribute(R.attr.buttonTintColor, "@color/grey_800").build());
        ImageView image = view.findViewById(R.id.button_image);
        int tint = ContextCompat.getColor(activity, R.color.grey_800);
        assertEquals("Call", ((TextView) view.findViewById(R.id.button_caption)).getText().toString());
        assertEquals(R.drawable.ic_exit, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN), image.getBackground().getColorFilter());

        // A one-element array lets the lambda set a flag that it could not reassign as a local
        // variable. The click is made on the inner layout, which must pass it on to the listener
        // added through addOnClickListener.
        final boolean[] clicked = {false};
        view.addOnClickListener(v -> clicked[0] = true);
        view.findViewById(R.id.circule_button_with_caption_layout).performClick();
        assertTrue(clicked[0]);

        // A view built without attributes still takes its caption through setText.
        CircleImageWithCaption inCode = new CircleImageWithCaption(activity);
        inCode.setText("Mail");
        assertEquals("Mail", ((TextView) inCode.findViewById(R.id.button_caption)).getText().toString());
    }

    @Test
    public void servesItsPagesAndTitlesInTheOrderAdded() {
        // The pager needs an id and must be attached to the activity before the fragment manager
        // can add its pages. Idling the looper commits the pending fragment transactions.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment[] pages = {new Fragment(), new Fragment(), new Fragment()};
        SmartViewPagerAdapter adapter = new SmartViewPagerAdapter(activity.getSupportFragmentManager());
        adapter.addFragment(pages[0], "One");
        adapter.addFragment(pages[1], "Two");
        adapter.addFragment(pages[2], "Three");
        pager.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        assertEquals(3, adapter.getCount());
        assertEquals("One Two Three", adapter.getPageTitle(0) + " " + adapter.getPageTitle(1) + " " + adapter.getPageTitle(2));
        // With ViewPager's default offscreen limit of 1, only pages 0 and 1 are added at first.
        assertTrue(pages[0].isAdded());
        assertTrue(pages[1].isAdded());
        assertFalse(pages[2].isAdded());

        // Jumping to page 2 detaches page 0 rather than removing it, and the adapter still returns
        // the same fragment instance and title for index 0.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertTrue(pages[2].isResumed());
        assertTrue(pages[0].isDetached());
        assertEquals("One", adapter.getPageTitle(0));
        assertSame(pages[0], adapter.getItem(0));

        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertTrue(pages[0].isResumed());
    }
}
