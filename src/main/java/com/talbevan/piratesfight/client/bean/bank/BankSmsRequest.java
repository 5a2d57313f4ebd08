/*
 * Names the country for an SMS payment request; Simple XML writes it as a bank-sms-request element
 * whose only attribute, country, is required.
 */
package com.talbevan.piratesfight.client.bean.bank;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "bank-sms-request")
public class BankSmsRequest {

    @Attribute(name = "country", required = true)
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
