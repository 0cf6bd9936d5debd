/*
 * Holds one MappDialogPresenter, fixed at construction, and hands it back from getController.
 */
package app.promo;

public class MappDialogPresenterHolder {
  private MappDialogPresenter controller;

  public MappDialogPresenterHolder(MappDialogPresenter controller) {
    this.controller = controller;
  }

  public MappDialogPresenter getController() {
    return controller;
  }
}
