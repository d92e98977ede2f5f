/*
 * Wraps one inflation of the layout_voice_call_incoming_outgoing layout, holding typed references
 * to fourteen of its child views plus the ConstraintLayout root so callers reach them without
 * repeated lookups. Both inflate overloads funnel into bind, which resolves every child by ID
 * under the root and constructs the instance only after all fourteen lookups succeed. The first ID
 * that is not found aborts binding with a NullPointerException naming that resource, so a layout
 * without one of these views fails at bind time rather than when the field is first used. Every
 * field is final and set once in the private constructor.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.MyDiffuseView;
import com.ixvitix.lovechat.ui.view.MyLineBottomProView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutVoiceCallIncomingOutgoingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same view that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout acceptLayout;

    @NonNull
    public final TextView callTitleTv;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final LinearLayout declineAcceptLayout;

    @NonNull
    public final LinearLayout declineLayout;

    @NonNull
    public final TextView declineTv;

    @NonNull
    public final MyDiffuseView diffuseView;

    @NonNull
    public final TextView freeCallTipTv;

    /**
     * Guideline is a ConstraintLayout positioning helper; it is looked up and required like every
     * other child, so its absence fails bind just the same.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final MyLineBottomProView lineProgress;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView progressTextTv;

    private LayoutVoiceCallIncomingOutgoingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout acceptLayout, @NonNull TextView callTitleTv,
            @NonNull CircleImageView civAvatar, @NonNull LinearLayout declineAcceptLayout,
            @NonNull LinearLayout declineLayout, @NonNull TextView declineTv,
            @NonNull MyDiffuseView diffuseView, @NonNull TextView freeCallTipTv,
            @NonNull Guideline guideline, @NonNull MyLineBottomProView lineProgress,
            @NonNull TextView nameTv, @NonNull TextView priceTv,
            @NonNull LinearLayout progressLayout, @NonNull TextView progressTextTv) {
        this.rootView = rootView;
        this.acceptLayout = acceptLayout;
        this.callTitleTv = callTitleTv;
        this.civAvatar = civAvatar;
        this.declineAcceptLayout = declineAcceptLayout;
        this.declineLayout = declineLayout;
        this.declineTv = declineTv;
        this.diffuseView = diffuseView;
        this.freeCallTipTv = freeCallTipTv;
        this.guideline = guideline;
        this.lineProgress = lineProgress;
        this.nameTv = nameTv;
        this.priceTv = priceTv;
        this.progressLayout = progressLayout;
        this.progressTextTv = progressTextTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the XML root's
     * layout_ attributes are dropped until the caller adds the view with params of its own.
     */
    @NonNull
    public static LayoutVoiceCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVoiceCallIncomingOutgoingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater generate layout params for the
        // root from the parent's type without adding it; the addView below then attaches it with
        // those params.
        View root = inflater.inflate(R.layout.layout_voice_call_incoming_outgoing, parent, false);
        // A true flag needs a non-null parent, since parent.addView is called directly; with a
        // null parent it throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating here means both inflate overloads share bind's missing-view check.
        return bind(root);
    }

    @NonNull
    public static LayoutVoiceCallIncomingOutgoingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as a forward jump: each failed lookup breaks out with id still
        // holding the ID just searched, and reaching the return inside means every lookup
        // succeeded.
        missingId: {
            // id is assigned before findViewById so the error path can name exactly which view was
            // absent; findViewById searches rootView and its descendants.
            id = R.id.accept_layout;
            LinearLayout acceptLayout = rootView.findViewById(id);
            if (acceptLayout == null) {
                break missingId;
            }

            id = R.id.call_title_tv;
            TextView callTitleTv = rootView.findViewById(id);
            if (callTitleTv == null) {
                break missingId;
            }

            id = R.id.civ_avatar;
            CircleImageView civAvatar = rootView.findViewById(id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.decline_accept_layout;
            LinearLayout declineAcceptLayout = rootView.findViewById(id);
            if (declineAcceptLayout == null) {
                break missingId;
            }

            id = R.id.decline_layout;
            LinearLayout declineLayout = rootView.findViewById(id);
            if (declineLayout == null) {
                break missingId;
            }

            id = R.id.decline_tv;
            TextView declineTv = rootView.findViewById(id);
            if (declineTv == null) {
                break missingId;
            }

            id = R.id.diffuseView;
            MyDiffuseView diffuseView = rootView.findViewById(id);
            if (diffuseView == null) {
                break missingId;
            }

            id = R.id.free_call_tip_tv;
            TextView freeCallTipTv = rootView.findViewById(id);
            if (freeCallTipTv == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.line_progress;
            MyLineBottomProView lineProgress = rootView.findViewById(id);
            if (lineProgress == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = rootView.findViewById(id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_text_tv;
            TextView progressTextTv = rootView.findViewById(id);
            if (progressTextTv == null) {
                break missingId;
            }

            // The cast is checked only at run time, so a rootView that is not a ConstraintLayout
            // fails here with ClassCastException even after all children were found.
            return new LayoutVoiceCallIncomingOutgoingBinding((ConstraintLayout) rootView, acceptLayout,
                    callTitleTv, civAvatar, declineAcceptLayout, declineLayout, declineTv,
                    diffuseView, freeCallTipTv, guideline, lineProgress, nameTv, priceTv,
                    progressLayout, progressTextTv);
        }
        // getResourceName gives the full package:type/entry form, so a missing R.id.name_tv is
        // reported with a name ending in id/name_tv; checks run in field order, so only the first
        // missing ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
