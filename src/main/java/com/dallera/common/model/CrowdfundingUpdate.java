/*
 * A read-only holder filled from a server answer; the class has no setter.
 */
package com.dallera.common.model;

/**
 * When the crowdfunding list last changed on the server, as text; null when not sent.
 */
public class CrowdfundingUpdate {

    private String updatetime;

    public String getUpdatetime() {
        return updatetime;
    }
}
