/*
 * Provides the abstract base and builder for widget data made of a MappWidgetType and a list of
 * MappWidgetItem. The builder performs no checks, so either value may be null. The list reference
 * is stored as passed, so later changes a caller makes to that list show through getWidgets.
 */
package com.fentatro.dorlavia.entity.mapp;

import java.util.List;

@SuppressWarnings("all")
abstract class $AutoValue_MappWidgetData extends MappWidgetData {

  static class Builder extends MappWidgetData.Builder {
    Builder() {
    }
    private MappWidgetData.MappWidgetType type;
    private List<MappWidgetItem> widgets;
    @Override
    public MappWidgetData.Builder setType(MappWidgetData.MappWidgetType type) {
      this.type = type;
      return this;
    }
    @Override
    public MappWidgetData.Builder setWidgets(List<MappWidgetItem> widgets) {
      this.widgets = widgets;
      return this;
    }
    @Override
    public MappWidgetData build() {
      return new AutoValue_MappWidgetData(
          this.type,
          this.widgets);
    }
  }

  private final MappWidgetData.MappWidgetType type;
  private final List<MappWidgetItem> widgets;

  $AutoValue_MappWidgetData(
      MappWidgetData.MappWidgetType type,
      List<MappWidgetItem> widgets) {
    this.type = type;
    this.widgets = widgets;
  }

  @Override
  public MappWidgetData.MappWidgetType getType() {
    return type;
  }

  @Override
  public List<MappWidgetItem> getWidgets() {
    return widgets;
  }

  @Override
  public String toString() {
    return "MappWidgetData{"
        + "type=" + type + ", "
        + "widgets=" + widgets
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappWidgetData) {
      MappWidgetData that = (MappWidgetData) o;
      // List.equals compares element by element in order, so the same items in a different order
      // make two values unequal.
      return (this.type == null ? that.getType() == null : this.type.equals(that.getType()))
           && (this.widgets == null ? that.getWidgets() == null : this.widgets.equals(that.getWidgets()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    // List.hashCode mixes element hashes in order, which matches the ordered equality above.
    h ^= (widgets == null) ? 0 : widgets.hashCode();
    return h;
  }

}
