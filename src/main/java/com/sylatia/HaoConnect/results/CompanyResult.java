/*
 * Gives named accessors for a company record's fields, such as its status, contact details and
 * timestamps. Each method looks up one key through the inherited find and returns the value as an
 * untyped Object, leaving conversion to the caller.
 */
package com.sylatia.HaoConnect.results;

import com.sylatia.HaoConnect.HaoResult;

public class CompanyResult extends HaoResult {    
   public Object findAvatar() {return find("avatar");} 
   public Object findId() {return find("id");} 
   public Object findStatus() {return find("status");} 
   public Object findName() {return find("name");} 
   public Object findTelephone() {return find("telephone");} 
   public Object findContactPerson() {return find("contactPerson");} 
   public Object findType() {return find("type");} 
   public Object findCreateTime() {return find("createTime");} 
   public Object findLastModifyTime() {return find("lastModifyTime");} 
    
	
}
