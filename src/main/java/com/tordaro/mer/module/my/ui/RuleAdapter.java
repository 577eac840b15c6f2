/*
 * Draws each Rule row with its name, tolerance label and penalty price. The status icon depends on
 * the rule's tag: "1" shows the arrow and any other value shows the delete icon. The icon view
 * also gets the same tag, so StatusClickListener can tell whether a tap should open the delete
 * dialog.
 */
package com.tordaro.mer.module.my.ui;

import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.my.entity.Rule;

public class RuleAdapter extends BaseRecyclerAdapter<Rule> {
    public final CardIssueManagerAct activity;

    public RuleAdapter(CardIssueManagerAct activity, int layoutId) {
        super(layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(final ItemViewHolder holder, Rule rule, final int position) {
        holder.setText(R.id.tv_name, rule.getRuleName());
        String ruleMode = rule.getToleratePercentage();
        // The tolerance code is turned into its display text through
        // RuleTextFormatter.valueToLabel.
        holder.setText(R.id.tv_kdrrl, RuleTextFormatter.valueToLabel.get(ruleMode));
        holder.setText(R.id.tv_kdkf, rule.getSourcePrice());
        if ("1".equals(rule.getTag())) {
            ((ImageView) holder.findViewById(R.id.iv_status)).setTag("1");
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_address_arrow);
        } else {
            ((ImageView) holder.findViewById(R.id.iv_status)).setTag("2");
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_address_del);
        }
        ((ImageView) holder.findViewById(R.id.iv_status)).setOnClickListener(new StatusClickListener(this, rule, position));
    }
}
