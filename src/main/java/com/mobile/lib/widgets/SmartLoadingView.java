package com.mobile.lib.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mobile.lib.R;
import com.mobile.lib.text.Typefaces;

/**
 * Frame that shows one of three states over its content: the content itself, a progress bar
 * while loading, or a failure message with a retry button. The content is inflated into this
 * view, so findViewById on it finds the content's views.
 */
public class SmartLoadingView extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private View content;
    private final ProgressBar progressBar;
    private final LinearLayout failedLayout;
    private final SmartTextView failedMessage;
    private final Button retryButton;
    private boolean loading;
    private OnRetryListener retryListener;

    public SmartLoadingView(Context context) {
        super(context);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        failedLayout = new LinearLayout(context);
        failedLayout.setOrientation(LinearLayout.VERTICAL);
        failedLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        failedLayout.setVisibility(GONE);

        failedMessage = new SmartTextView(context);
        failedMessage.setGravity(Gravity.CENTER);
        failedLayout.addView(failedMessage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText(R.string.retry);
        retryButton.setTypeface(Typefaces.get(context, null));
        // The listener is expected to start a new load, whose loadingStart hides this message.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        failedLayout.addView(retryButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(failedLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Inflates the layout as the content, under the progress bar and the failure message.
     */
    public void setContentView(int layoutRes) {
        content = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(content, 0);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows the progress bar in place of the content and of any failure message.
     */
    public void loadingStart() {
        loading = true;
        show(progressBar);
    }

    /**
     * Shows the content.
     */
    public void loadingEnd() {
        loading = false;
        show(content);
    }

    /**
     * Shows the failure message in place of the content. The retry button is shown unless
     * autoRetry says the caller retries by itself.
     */
    public void loadingFailed(boolean autoRetry) {
        loading = false;
        retryButton.setVisibility(autoRetry ? GONE : VISIBLE);
        show(failedLayout);
    }

    public void setFailedMessage(String message) {
        failedMessage.setText(message);
    }

    private void show(View view) {
        if (content != null) {
            content.setVisibility(view == content ? VISIBLE : GONE);
        }
        progressBar.setVisibility(view == progressBar ? VISIBLE : GONE);
        failedLayout.setVisibility(view == failedLayout ? VISIBLE : GONE);
    }
}
