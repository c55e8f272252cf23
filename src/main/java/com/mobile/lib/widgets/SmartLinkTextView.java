/*
 * A text view that acts on its own text when tapped, based on a link type read from the link_type
 * attribute. In init, a click listener dispatches on linkType. A phone number opens a dialog to
 * dial it or send an SMS, a web address opens a viewer, and an email address opens a mail chooser.
 * Any launch that finds no app ends in an error toast.
 */
package com.mobile.lib.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;
import com.mobile.lib.text.span.CustomSpannableStringConstructor;
import com.mobile.lib.widgets.Toast.SmartToast;

public class SmartLinkTextView extends SmartTextView {

    /**
     * Each type has the integer code that the link_type attribute stores.
     */
    public enum LinkType {
        URL(0),
        EMAIL(1),
        TEL(2),
        NORMAL(3);

        int code;

        LinkType(int code) {
            this.code = code;
        }

        /**
         * Searches the values linearly for a matching code. For example, 2 gives TEL, and 7 throws
         * IllegalArgumentException.
         */
        public static LinkType getValue(int code) {
            for (LinkType l : LinkType.values()) {
                if (l.code == code) return l;
            }
            throw new IllegalArgumentException("Invalid link type: " + code);
        }

        public int getCode() {
            return code;
        }
    }

    private LinkType linkType;


    public SmartLinkTextView(Context context) {
        this(context, null);
    }

    public SmartLinkTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartLinkTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.SmartLinkTextView, defStyle, 0);

        // The default is NORMAL. The click listener reads linkType at click time, so setting it
        // after super() is enough.
        try {
            // If the attribute is missing, NORMAL's code 3 is used, and NORMAL has no case in the
            // click switch, so a tap does nothing.
            linkType = LinkType.getValue(arr.getInt(R.styleable.SmartLinkTextView_link_type, LinkType.NORMAL.getCode()));
        } finally {
            arr.recycle();
        }
    }

    /**
     * Builds the dialog for a phone number. It has a styled custom title and two items built from
     * fixed strings with the number appended.
     */
    private void showContactDialog(final String number) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        SmartTextView title = new SmartTextView(getContext());
        title.setText(getContext().getString(R.string.call_info));
        title.setBackgroundColor(getResources().getColor(R.color.grey_300));
        title.setPadding(10, 20, 10, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.grey_800));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        builder.setCustomTitle(title);

        // The item order matters: the listener maps index 0 to dialing and index 1 to an SMS.
        builder.setItems(new CharSequence[]
                        {
                                new CustomSpannableStringConstructor(getContext()).setText("تماس با " + number).build()
                                , new CustomSpannableStringConstructor(getContext()).setText("ارسال پیامک به " + number).build()
                        }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // ACTION_DIAL with a tel: URI opens the dialer with the number
                                // filled in rather than placing the call.
                                String uri = "tel:" + number;
                                Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(uri));
                                startOrToast(intent);
                                break;
                            case 1:
                                // ACTION_SENDTO with an smsto: URI targets messaging apps, and the
                                // sms_body extra starts the message empty.
                                Uri uri1 = Uri.parse("smsto:" + number);
                                Intent intent1 = new Intent(Intent.ACTION_SENDTO, uri1);
                                intent1.putExtra("sms_body", "");
                                startOrToast(intent1);
                                break;
                        }
                    }
                });

        builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        // getButton only returns the button once the dialog is shown, so the red color and
        // typeface must be set after show().
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(Typefaces.get(getContext(), null));

    }


    /**
     * Starts the intent, or shows an error toast when no app can handle it.
     */
    private void startOrToast(Intent intent) {
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SmartToast.error(getContext(), getContext().getString(R.string.error_open_link), Toast.LENGTH_SHORT).show();
        }
    }

    ///region Email

    /**
     * Send an email single address
     */
    private void sendEmail(String address) {
        // Sends a single address as the EXTRA_EMAIL array. The message/rfc822 type lets the
        // chooser offer mail apps.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = {address};

        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);

        try {
            getContext().startActivity(Intent.createChooser(emailIntent, getContext().getString(R.string.send_mail)));
        } catch (ActivityNotFoundException e) {
            SmartToast.error(getContext(),getContext().getString(R.string.error_send_mail) , Toast.LENGTH_SHORT).show();
        }
    }

    ///endregion

    @Override
    protected void init() {
        super.init();

        // Reads linkType and the text when the tap happens, not when the listener is set, so later
        // setText or setLinkType calls are honored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (linkType) {
                    case TEL:
                        showContactDialog(getText().toString());
                        break;
                    case URL:
                        String url = getText().toString().startsWith("https://") ? getText().toString()
                                : "http://" + getText().toString().replace("http://" , "");
                        Uri webpage = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW , webpage);
                        startOrToast(i);
                        break;
                    case EMAIL:
                        sendEmail(getText().toString());
                        break;
                }
            }
        });
    }

    /**
     * Changes which action the next tap takes.
     */
    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

}
