/*
 * Declares a class with no fields, constructors or methods.
 */
package com.sylatia.revenue.data.syncdata;

public class UploadContractDataSource {
}
