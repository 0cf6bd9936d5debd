/*
 * Holds one state's election results: a title, an id, two disclaimer lines and the list of
 * candidates. The setters for the title, id and lines have package access, while setCandidates is
 * public. The list is stored as the reference it was given, not as a copy.
 */
package sponsor;

import java.util.List;

/**
 * Immutable {@link ElectionDataModel}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_ElectionDataModel extends ElectionDataModel {

  private final String stateName;
  private final List<CandidateModel> candidates;
  private final String language;
  private final String disclaimerText;
  private final String disclaimerSource;

  /**
   * The candidates argument is kept as it is, so a caller that later changes its list changes what
   * getCandidates returns.
   */
  private AutoValue_ElectionDataModel(String stateName, List<CandidateModel> candidates, String language, String disclaimerText, String disclaimerSource) {
    this.stateName = stateName;
    this.candidates = candidates;
    this.language = language;
    this.disclaimerText = disclaimerText;
    this.disclaimerSource = disclaimerSource;
  }

  @Override
  public String getTitle() {
    // Returns the value given to setTitle, which the field stores as stateName.
    return stateName;
  }

  @Override
  public List<CandidateModel> getCandidates() {
    // Returns the same list object that was passed to setCandidates, or null if setCandidates was
    // never called.
    return candidates;
  }

  @Override
  public String getId() {
    // Returns the value given to setId, which the field stores as language.
    return language;
  }

  @Override
  public String getFirstLine() {
    // Returns the value given to setFirstLine, which the field stores as disclaimerText.
    return disclaimerText;
  }

  @Override
  public String getSecondLine() {
    // Returns the value given to setSecondLine, which the field stores as disclaimerSource.
    return disclaimerSource;
  }

  static final class Builder extends ElectionDataModel.Builder {
    private String stateName;
    private List<CandidateModel> candidates;
    private String language;
    private String disclaimerText;
    private String disclaimerSource;

    @Override
    public ElectionDataModel build() {
      return new AutoValue_ElectionDataModel(stateName, candidates, language, disclaimerText, disclaimerSource);
    }

    @Override
    ElectionDataModel.Builder setTitle(String stateName) {
      this.stateName = stateName;
      return this;
    }

    @Override
    public ElectionDataModel.Builder setCandidates(List<CandidateModel> candidates) {
      this.candidates = candidates;
      return this;
    }

    @Override
    ElectionDataModel.Builder setId(String language) {
      this.language = language;
      return this;
    }

    @Override
    ElectionDataModel.Builder setFirstLine(String disclaimerText) {
      this.disclaimerText = disclaimerText;
      return this;
    }

    @Override
    ElectionDataModel.Builder setSecondLine(String disclaimerSource) {
      this.disclaimerSource = disclaimerSource;
      return this;
    }
  }
}
