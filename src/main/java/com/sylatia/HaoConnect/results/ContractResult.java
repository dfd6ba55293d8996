/*
 * Gives named accessors for a contract record, including the IDs linking it to a company, customer
 * and sales entry, plus its fees. Each method reads one key through the inherited find and returns
 * the value as an untyped Object for the caller to convert.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class ContractResult extends HaoResult {    
   public Object findId() {return find("id");} 
   public Object findCompanyID() {return find("companyID");} 
   public Object findCustomerID() {return find("customerID");} 
   public Object findSalesID() {return find("salesID");} 
   public Object findName() {return find("name");} 
   public Object findFee() {return find("fee");} 
   public Object findDealTime() {return find("dealTime");} 
   public Object findStatus() {return find("status");} 
   public Object findLastModifyTime() {return find("lastModifyTime");} 
   public Object findFeeReceived() {return find("feeReceived");} 
   
}
