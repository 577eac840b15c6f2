/*
 * Builds a modal dialog from one inflated layout that holds an optional title, a message or custom
 * content view, a remark line, and either a positive/negative button pair or a single neutral
 * button. Builder gathers settings through chained setters; create() inflates the layout, hides
 * every part left without text, wires each button to call its listener and then dismiss, tints the
 * positive button by style, and show() wraps create() and displays the result. The dialog swallows
 * the back key and all touches that reach it, so buttons are the usual way out. setList only
 * stores a list view as the content view, so it must run before create().
 */
package com.mirovio.library.widget;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirovio.library.R;
import com.mirovio.library.log.XLog;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // Outside touches must not close the dialog; the same call is repeated in the themed
        // constructor.
        super(context);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super keeps the back key from Dialog's own handling,
        // which would cancel the dialog. This happens even when the builder set cancelable to
        // true. An OnKeyListener set through the builder still sees the key, because
        // Dialog.dispatchKeyEvent calls it before onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public CustomDialog(Context context, int themeId) {
        super(context, themeId);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true without calling super skips Dialog's outside-touch cancel logic entirely,
        // so touches that no child view handles are simply consumed.
        return true;
    }

    /**
     * Receives the index of the tapped row from setList, counted from 0 in the order of the items
     * array, plus the builder's current dialog.
     */
    public interface OnListItemClickListener {
        public void onListItemClick(int position, CustomDialog dialog);
    }

    /**
     * create() uses Context.getDrawable and View.setBackground, which lint flags on older API
     * levels; the annotation silences that check for the whole builder.
     */
    @SuppressLint("NewApi")
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String remark;
        private String positiveButtonText;
        private String negativeButtonText;
        private String neutralButtonText;
        private View contentView;
        /**
         * Applied only to the message text, never to a custom content view, which is always
         * centered.
         */
        private int messageGravity = Gravity.CENTER;
        /**
         * Zero means unset and keeps the layout's text color, so a colour value of exactly 0
         * cannot be applied.
         */
        private int positiveButtonColor;
        /**
         * When true, create() skips the fallback cancel button, so a dialog with no button text
         * ends up with no buttons at all.
         */
        private boolean hideButton = false;
        /**
         * Expected to be Normal, Warning or Error; any other value leaves the positive button's
         * layout background unchanged.
         */
        @Style
        private int style = Normal;

        public static final int Normal = 0;
        public static final int Warning = 1;
        public static final int Error = 2;

        /**
         * Carries no members and no IntDef, so it only documents the allowed constants; nothing
         * checks the values passed to setStyle.
         */
        public @interface Style {
        }

        public Builder(Context context) {
            this.context = context;
        }

        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener neutralButtonClickListener;

        /**
         * Set by create() and read by every click handler when the click happens, not when it is
         * wired. Handlers from an earlier create() therefore act on whichever dialog the latest
         * create() built, and setList rows pass null until create() has run.
         */
        private CustomDialog dialog;

        /**
         * Every call builds a new dialog through create(), shows it, and returns it so the caller
         * can dismiss it later.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        /**
         * Passed to Dialog.setCancelable in create(); the back key stays blocked by onKeyDown
         * either way.
         */
        private boolean mCancelable = true;

        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
            return this;
        }

        /**
         * Unlike most setters here this returns void, so it cannot be chained.
         */
        public void setHideButton(boolean hideButton) {
            this.hideButton = hideButton;
        }

        public void setMessageTextGravity(int gravity) {
            this.messageGravity = gravity;
        }

        @Style
        public int getStyle() {
            return style;
        }

        public void setStyle(@Style int style) {
            this.style = style;
        }

        /**
         * Each call inflates a fresh layout and replaces the dialog field. When both a message and
         * a content view are set, only the message is shown and the content view is not added.
         * Button precedence is: neutral text hides the positive/negative row; no button text at
         * all gives one cancel button unless hideButton is set.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout;
            dialog = new CustomDialog(context, R.style.lib_prefix_Dialog);
            // Inflated without a parent, so the root's XML layout params are ignored; the next
            // line supplies width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
            layout = inflater.inflate(R.layout.lib_prefix_custom_dialog_layout, null);
            dialog.addContentView(layout, new LayoutParams(-1, -2));
            // Must run after the dialog exists; it only affects Dialog's own cancel paths, not the
            // back-key override.
            dialog.setCancelable(mCancelable);
            // TextUtils.isEmpty treats null and "" alike. A title of only spaces is still shown,
            // unlike button texts, which are trimmed.
            if (TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
                layout.findViewById(R.id.ll_title).setVisibility(View.GONE);
            } else {
                // Logs every non-empty title at error level.
                XLog.e("title", "非空：" + title);
                ((LinearLayout) layout.findViewById(R.id.ll_title)).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }
            // a button given no listener still closes the dialog
            View.OnClickListener dismissOnly = new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };
            // set the confirm button
            if (positiveButtonText != null && positiveButtonText.trim().length() > 0) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // A button color is only applied when the positive text is non-blank, since this
                // check sits inside that branch.
                if (positiveButtonColor != 0) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setTextColor(positiveButtonColor);
                }

                // The caller's listener gets BUTTON_POSITIVE and runs before dismiss. It cannot
                // keep the dialog open, and if it throws, dismiss is skipped.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // Without a listener, a visible button still closes the dialog instead of
                    // doing nothing.
                    layout.findViewById(R.id.positiveButton).setOnClickListener(dismissOnly);
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null
                    && negativeButtonText.trim().length() > 0) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // Same pattern as the positive button, reporting BUTTON_NEGATIVE. Text of only
                // whitespace, such as "  ", trims to length 0 and hides the button.
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    layout.findViewById(R.id.negativeButton).setOnClickListener(dismissOnly);
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // Runs whether or not the positive button is visible, so the style only shows when
            // positive text was given. Normal uses the primary shape, Warning yellow, Error red.
            switch (style) {
                case Normal: {
                    layout.findViewById(R.id.positiveButton).setBackground(context.getDrawable(R.drawable.lib_shape_primary_30));
                    break;
                }
                case Warning: {
                    layout.findViewById(R.id.positiveButton).setBackground(context.getDrawable(R.drawable.lib_shape_yellow_30));
                    break;
                }
                case Error: {
                    layout.findViewById(R.id.positiveButton).setBackground(context.getDrawable(R.drawable.lib_shape_red_30));
                    break;
                }
            }
            // set the neutral button
            if (neutralButtonText != null
                    && neutralButtonText.trim().length() > 0) {
                ((Button) layout.findViewById(R.id.neutralButton))
                        .setText(neutralButtonText);
                ((LinearLayout) layout.findViewById(R.id.double_layout))
                        .setVisibility(View.GONE);
                // Giving the neutral button text also hides double_layout, so the neutral button
                // replaces the positive/negative pair even when those have text.
                if (neutralButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.neutralButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    neutralButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    layout.findViewById(R.id.neutralButton).setOnClickListener(dismissOnly);
                }
            } else {
                // if no neutral button just set the visibility to GONE
                layout.findViewById(R.id.neutralButton).setVisibility(
                        View.GONE);
                ((LinearLayout) layout.findViewById(R.id.signal_layout))
                        .setVisibility(View.GONE);
            }
            // set the neutral button end
            // no button shown at all: fall back to a single cancel button
            if (!hideButton
                    && layout.findViewById(R.id.positiveButton)
                    .getVisibility() == View.GONE
                    && layout.findViewById(R.id.negativeButton)
                    .getVisibility() == View.GONE
                    && layout.findViewById(R.id.neutralButton)
                    .getVisibility() == View.GONE) {
                ((LinearLayout) layout.findViewById(R.id.signal_layout))
                        .setVisibility(View.VISIBLE);
                ((LinearLayout) layout.findViewById(R.id.double_layout))
                        .setVisibility(View.GONE);
                // Reached only when hideButton is false and all three buttons are GONE. A builder
                // given just a title and a message ends up with one neutral button labelled with
                // the library's cancel string.
                layout.findViewById(R.id.neutralButton).setVisibility(
                        View.VISIBLE);
                ((Button) layout.findViewById(R.id.neutralButton))
                        .setText(context.getResources().getString(
                                R.string.lib_prefix_dialog_cancel));
                // A neutral listener can exist without neutral text, for example after
                // setNeutralButtonText("", listener). In that case the fallback cancel button
                // still calls it with BUTTON_NEUTRAL before dismissing.
                if (neutralButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.neutralButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    neutralButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    layout.findViewById(R.id.neutralButton).setOnClickListener(dismissOnly);
                }
            }
            // Equivalent to TextUtils.isEmpty, so a remark of only spaces is still shown.
            if (remark != null && !remark.equals("")) {
                ((TextView) layout.findViewById(R.id.remark))
                        .setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.remark)).setText(remark);
            } else {
                ((TextView) layout.findViewById(R.id.remark))
                        .setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message))
                        .setGravity(messageGravity);
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT));

                ((LinearLayout) layout.findViewById(R.id.content))
                        .setGravity(Gravity.CENTER);
            }
            // Only attached when set, so by default Dialog's own key handling (minus the back key)
            // applies.
            if (mOnKeyListener != null) {
                dialog.setOnKeyListener(mOnKeyListener);
            }
            // Runs after every child view is configured; the layout already added by
            // addContentView becomes the window content.
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setTitle(int title) {
            // The resource text is turned into a plain String at once, so any styling spans are
            // lost, and an unknown id throws Resources.NotFoundException.
            this.title = context.getText(title).toString();
            return this;
        }

        /**
         * Ignored by create() whenever a message is also set; setList also writes this field,
         * replacing any earlier view.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolved through the builder's context when called, not when create() runs.
            this.message = context.getText(message).toString();
            return this;
        }

        public Builder setRemark(int remark) {
            // Shown below the content only when the resolved text is not "".
            this.remark = context.getText(remark).toString();
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            // Expects a colour value, not a colour resource id; 0 is treated as unset.
            this.positiveButtonColor = color;
            return this;
        }

        /**
         * Set the Confirm button resource and listener
         */
        public Builder setPositiveButton(int confirmButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The listener may be null; create() then falls back to a plain dismiss.
            this.positiveButtonText = context
                    .getText(confirmButtonText).toString();
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Cancel button resource and listener
         */
        public Builder setNegativeButton(int cancelButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Both the text and the listener are replaced together, so calling this again drops
            // the previous listener.
            this.negativeButtonText = context.getText(cancelButtonText).toString();
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Neutral button resource and listener
         */
        public Builder setNeutralButtonText(int neutralButtonText,
                                            DialogInterface.OnClickListener listener) {
            // Any non-blank neutral text switches the dialog to the single-button layout in
            // create().
            this.neutralButtonText = context
                    .getText(neutralButtonText).toString();
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Cancel button text and listener
         */
        public Builder setNegativeButton(String cancelButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Null or blank text hides the negative button, even if a listener is given.
            this.negativeButtonText = cancelButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Neutral button text and listener
         */
        public Builder setNeutralButtonText(String neutralButtonText,
                                            DialogInterface.OnClickListener listener) {
            // Blank text still stores the listener, which the fallback cancel button then uses.
            this.neutralButtonText = neutralButtonText;
            this.neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Confirm button text and listener
         */
        public Builder setPositiveButton(String confirmButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Null or whitespace text hides the positive button and drops this listener from use.
            this.positiveButtonText = confirmButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Same as the one-argument constructor, but presets the title that create() shows unless
         * it is empty.
         */
        public Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        /**
         * Builds one row per item and stores the list as the content view. Rows do not dismiss the
         * dialog, so the listener must do that through the dialog it receives. The context
         * argument is used only for inflation; resources still come from the builder's context.
         */
        public void setList(Context context, String[] items,
                            final OnListItemClickListener clickListener) {
            // A null array throws here; an empty array yields an empty list layout.
            int len = items.length;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LinearLayout listLayout = (LinearLayout) inflater.inflate(
                    R.layout.lib_prefix_custom_dialog_list_layout, null);

            for (int index = 0; index < len; index++) {
                View itemView;
                // The index-0 check comes first, so a single item uses the top row layout. Three
                // items get top, middle and bottom; two get top and bottom.
                if (index == 0) {
                    itemView = inflater.inflate(
                            R.layout.lib_prefix_custom_dialog_list_item_top, null);
                } else if (index == len - 1) {
                    itemView = inflater.inflate(
                            R.layout.lib_prefix_custom_dialog_list_item_bottom, null);
                } else {
                    itemView = inflater.inflate(
                            R.layout.lib_prefix_custom_dialog_list_item, null);
                }
                TextView lineTxt = (TextView) itemView
                        .findViewById(R.id.dialog_list_item_text);
                final RelativeLayout lineLayout = (RelativeLayout) itemView
                        .findViewById(R.id.dialog_list_item_layout);
                lineTxt.setText(items[index]);

                // Copied into a final local so each anonymous listener keeps its own row index
                // rather than the loop variable.
                final int pos = index;
                lineLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No null check on the listener, so a null one throws when a row is
                        // tapped.
                        clickListener.onListItemClick(pos, dialog);
                    }
                });
                listLayout.addView(itemView);
            }
            // Calls the builder's setter, not the dialog's, so the list is shown only if create()
            // runs afterwards and no message is set.
            setContentView(listLayout);
        }
    }
}
