/*
 * Holds one rule as strings: its id and name, a source price, tolerance values, rounding and reset
 * settings, a has-rule marker and a tag. RuleData holds a list of these. Some fields are public
 * and others private, but every field also has a getter and a setter.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

public class Rule extends Commonbase implements Serializable {
    private String reset;
    /**
     * Public like toleratePercentage, hasRule and tag, so these four can be changed without going
     * through their setters.
     */
    public String round;
    private String sourcePrice;
    public String toleratePercentage;
    private String weightTolerate;
    public String hasRule;
    private String ruleId;
    private String ruleName;
    /**
     * Each new Rule starts with tag "1", and setTag or direct field access can replace it.
     */
    public String tag = "1";

    public String getHasRule() {
        return hasRule;
    }

    public String getReset() {
        return reset;
    }

    public String getRound() {
        return round;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public String getTag() {
        return tag;
    }

    public String getToleratePercentage() {
        return toleratePercentage;
    }

    public String getWeightTolerate() {
        return weightTolerate;
    }

    public void setHasRule(String hasRule) {
        this.hasRule = hasRule;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setSourcePrice(String sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setToleratePercentage(String toleratePercentage) {
        this.toleratePercentage = toleratePercentage;
    }

    public void setWeightTolerate(String weightTolerate) {
        this.weightTolerate = weightTolerate;
    }

}
