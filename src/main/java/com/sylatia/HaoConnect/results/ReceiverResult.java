/*
 * Gives named accessors for a received-payment record tied to a company and a contract, covering
 * the amount, currency and the time and way it was received. Each method reads one key through the
 * inherited find and returns the value as an untyped Object.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class ReceiverResult extends HaoResult {    
   public Object findId() {return find("id");} 
   public Object findCompanyID() {return find("companyID");} 
   public Object findContractID() {return find("contractID");} 
   public Object findFee() {return find("fee");} 
   public Object findCurrency() {return find("currency");} 
   public Object findReceiveTime() {return find("receiveTime");} 
   public Object findReceiveWay() {return find("receiveWay");} 
   public Object findReceiveNumber() {return find("receiveNumber");} 
   public Object findLastModifyTime() {return find("lastModifyTime");} 
   public Object findStatus() {return find("status");} 
   
}
