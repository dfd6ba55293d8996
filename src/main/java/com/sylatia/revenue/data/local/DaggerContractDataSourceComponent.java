/*
 * Builds a ContractDataSourceComponent whose implementation declares no members; builder().build()
 * and create() both return a new, equivalent object on each call, and private constructors leave
 * them as the only way in.
 */
package com.sylatia.revenue.data.local;

public final class DaggerContractDataSourceComponent {
  private DaggerContractDataSourceComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ContractDataSourceComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public ContractDataSourceComponent build() {
      return new ContractDataSourceComponentImpl();
    }
  }

  private static final class ContractDataSourceComponentImpl implements ContractDataSourceComponent {
    private final ContractDataSourceComponentImpl contractDataSourceComponentImpl = this;

    private ContractDataSourceComponentImpl() {
    }
  }
}
