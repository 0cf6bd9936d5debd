/*
 * Implements ArticleGAEventItem as a value class in which the event name, action and label may
 * each be null, and only the publication information is required. The nested Builder stores
 * whatever the setters receive and rejects a null publication information at once. build() checks
 * that it was set before calling the private constructor. equals and hashCode treat null strings
 * as values of their own.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_ArticleGAEventItem extends ArticleGAEventItem {

  private final String eventName;
  private final String eventAction;
  private final String eventLabel;
  private final PublicationInformation publicationInformation;

  private AutoValue_ArticleGAEventItem(
      String eventName,
      String eventAction,
      String eventLabel,
      PublicationInformation publicationInformation) {
    this.eventName = eventName;
    this.eventAction = eventAction;
    this.eventLabel = eventLabel;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getEventName() {
    return eventName;
  }

  @Override
  public String getEventAction() {
    return eventAction;
  }

  @Override
  public String getEventLabel() {
    return eventLabel;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "ArticleGAEventItem{"
        + "eventName=" + eventName + ", "
        + "eventAction=" + eventAction + ", "
        + "eventLabel=" + eventLabel + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleGAEventItem) {
      ArticleGAEventItem that = (ArticleGAEventItem) o;
      // Each string is compared null-safely, so two items with a null label and otherwise equal
      // fields are equal. publicationInformation is dereferenced directly, since build() never
      // lets it be null.
      return ((this.eventName == null) ? (that.getEventName() == null) : this.eventName.equals(that.getEventName()))
           && ((this.eventAction == null) ? (that.getEventAction() == null) : this.eventAction.equals(that.getEventAction()))
           && ((this.eventLabel == null) ? (that.getEventLabel() == null) : this.eventLabel.equals(that.getEventLabel()))
           && (this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null string contributes 0 to the hash, matching equals, which treats two nulls as equal.
    h$ ^= (eventName == null) ? 0 : this.eventName.hashCode();
    h$ *= 1000003;
    h$ ^= (eventAction == null) ? 0 : this.eventAction.hashCode();
    h$ *= 1000003;
    h$ ^= (eventLabel == null) ? 0 : this.eventLabel.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends ArticleGAEventItem.Builder {
    private String eventName;
    private String eventAction;
    private String eventLabel;
    private PublicationInformation publicationInformation;
    Builder() {
    }
    @Override
    public ArticleGAEventItem.Builder setEventName(String eventName) {
      // Null is accepted and stored as is, and calling a setter again overwrites the earlier
      // value.
      this.eventName = eventName;
      return this;
    }
    @Override
    public ArticleGAEventItem.Builder setEventAction(String eventAction) {
      this.eventAction = eventAction;
      return this;
    }
    @Override
    public ArticleGAEventItem.Builder setEventLabel(String eventLabel) {
      this.eventLabel = eventLabel;
      return this;
    }
    @Override
    public ArticleGAEventItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      // Throws here rather than in build(), so the failure points at the caller that passed null.
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleGAEventItem build() {
      // Builds the list of missing names as a string. With one required property it is either
      // empty or " publicationInformation", which gives the message "Missing required properties:
      // publicationInformation".
      String missing = "";
      if (this.publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleGAEventItem(
          this.eventName,
          this.eventAction,
          this.eventLabel,
          this.publicationInformation);
    }
  }

}
