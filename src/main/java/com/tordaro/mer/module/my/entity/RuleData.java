/*
 * Carries a list of Rule objects and a separate int total, both as public fields with accessors.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;
import java.util.List;

public class RuleData extends Commonbase implements Serializable {
    public List<Rule> rules;
    /**
     * Stored on its own and not computed from rules, so it can differ from rules.size().
     */
    public int total;

    public List<Rule> getRules() {
        return rules;
    }

    public int getTotal() {
        return total;
    }

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
