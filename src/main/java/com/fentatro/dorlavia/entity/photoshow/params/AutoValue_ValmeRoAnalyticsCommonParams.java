/*
 * Bundles three required values, a ValmeRoSectionSpecificConfiguration, an affiliate name and a
 * PublicationInformation, into a final value object. The nested Builder takes them through setters
 * that reject null at once, and build then checks that each one was set before calling the private
 * constructor. No field can be null after build, so equals, hashCode and toString read the fields
 * directly.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;

final class AutoValue_ValmeRoAnalyticsCommonParams extends ValmeRoAnalyticsCommonParams {

  private final ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration;

  private final String affiliateName;

  private final PublicationInformation publicationInformation;

  /**
   * Private; only Builder.build calls it, after confirming that every argument is non-null.
   */
  private AutoValue_ValmeRoAnalyticsCommonParams(
      ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration,
      String affiliateName,
      PublicationInformation publicationInformation) {
    this.valmeRoSectionSpecificConfiguration = valmeRoSectionSpecificConfiguration;
    this.affiliateName = affiliateName;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public ValmeRoSectionSpecificConfiguration getValmeRoSectionSpecificConfiguration() {
    return valmeRoSectionSpecificConfiguration;
  }

  @Override
  public String getAffiliateName() {
    return affiliateName;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, each through its own toString output.
    return "ValmeRoAnalyticsCommonParams{"
        + "valmeRoSectionSpecificConfiguration=" + valmeRoSectionSpecificConfiguration
        + ", "
        + "affiliateName=" + affiliateName
        + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ValmeRoAnalyticsCommonParams) {
      ValmeRoAnalyticsCommonParams that = (ValmeRoAnalyticsCommonParams) o;
      // Fields are dereferenced without null checks because build enforces them. Compares against
      // any ValmeRoAnalyticsCommonParams through its getters.
      return this.valmeRoSectionSpecificConfiguration.equals(that.getValmeRoSectionSpecificConfiguration())
          && this.affiliateName.equals(that.getAffiliateName())
          && this.publicationInformation.equals(that.getPublicationInformation());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in order multiplies by 1000003 and XORs in its hash, with
    // int overflow wrapping. Because equals compares the same three fields, equal objects give
    // equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= valmeRoSectionSpecificConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= affiliateName.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  /**
   * Starts with all three fields null. Each setter fills one field and returns this for chaining,
   * and a repeated call overwrites the earlier value.
   */
  static final class Builder extends ValmeRoAnalyticsCommonParams.Builder {
    private ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration;
    private String affiliateName;
    private PublicationInformation publicationInformation;
    Builder() {
    }
    @Override
    public ValmeRoAnalyticsCommonParams.Builder setValmeRoSectionSpecificConfiguration(ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration) {
      // Null is rejected here, so a field can still be null at build only if its setter was never
      // called.
      if (valmeRoSectionSpecificConfiguration == null) {
        throw new NullPointerException("Null valmeRoSectionSpecificConfiguration");
      }
      this.valmeRoSectionSpecificConfiguration = valmeRoSectionSpecificConfiguration;
      return this;
    }
    @Override
    public ValmeRoAnalyticsCommonParams.Builder setAffiliateName(String affiliateName) {
      if (affiliateName == null) {
        throw new NullPointerException("Null affiliateName");
      }
      this.affiliateName = affiliateName;
      return this;
    }
    @Override
    public ValmeRoAnalyticsCommonParams.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ValmeRoAnalyticsCommonParams build() {
      // Names of unset fields are appended with a leading space. For example, setting only
      // affiliateName gives the message Missing required properties:
      // valmeRoSectionSpecificConfiguration publicationInformation.
      String missing = "";
      if (valmeRoSectionSpecificConfiguration == null) {
        missing += " valmeRoSectionSpecificConfiguration";
      }
      if (affiliateName == null) {
        missing += " affiliateName";
      }
      if (publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when missing is empty, meaning all three fields have been set.
      return new AutoValue_ValmeRoAnalyticsCommonParams(
          valmeRoSectionSpecificConfiguration,
          affiliateName,
          publicationInformation);
    }
  }

}
