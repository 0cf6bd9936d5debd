/*
 * Gives PhotoShimmer value semantics with no properties: an instance equals any PhotoShimmer,
 * hashCode is always 1 to match, and each call to the builder's build() makes a new
 * AutoValue_PhotoShimmer.
 */
package com.fentatro.dorlavia.entity.photoshow;

abstract class $AutoValue_PhotoShimmer extends PhotoShimmer {

  $AutoValue_PhotoShimmer() {
  }

  @Override
  public String toString() {
    return "PhotoShimmer{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoShimmer) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1;
  }
  static class Builder extends PhotoShimmer.Builder {
    Builder() {
    }
    @Override
    public PhotoShimmer build() {
      return new AutoValue_PhotoShimmer();
    }
  }

}
