/*
 * Gives named accessors for a customer record, including its company ID and contact numbers. Each
 * method reads one key through the inherited find and returns the value as an untyped Object.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class CustomerResult extends HaoResult {    
   public Object findId() {return find("id");} 
   public Object findCompanyID() {return find("companyID");} 
   public Object findName() {return find("name");} 
   public Object findAddTime() {return find("addTime");} 
   public Object findTelephone() {return find("telephone");} 
   public Object findMobile() {return find("mobile");} 
   public Object findLastModifyTime() {return find("lastModifyTime");} 
   public Object findStatus() {return find("status");} 
   
}
