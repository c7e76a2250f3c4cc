/*
 * Fills a list view from a list item, choosing the path by the kind set at construction: kind 0
 * treats the pair as a header item and header view, and any other kind as a detail row item and
 * detail row view. Header items that are not LoadedHeaderItem get an empty title and subtitle and
 * a visible action button that calls the view model with code 9. Loaded items show their own text
 * and button visibility, and their click action carries the item. Button text and row icons come
 * from the view model.
 */
package app.listitems;

import handlers.ViewModelAction;

import icons.IconProvider;

import listeners.ItemClickAction;

import recycler.ItemBinder;
import recycler.ItemView;

import screens.ActionButton;
import screens.DetailRowItemViewImpl;
import screens.HeaderItemViewImpl;

import viewmodels.DetailsViewModel;

public final class DetailRowBinder implements ItemBinder {
    /**
     * 0 selects header binding; every other value selects detail row binding.
     */
    public final int kind;
    public final DetailsViewModel viewModel;

    public DetailRowBinder(DetailsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void bind(Object obj, ItemView view) {
        switch (kind) {
            case 0:
                HeaderItem item = (HeaderItem) obj;
                // Dereferences the view model first, so a null view model throws
                // NullPointerException before any view is changed.
                viewModel.getClass();
                if (!(item instanceof LoadedHeaderItem)) {
                    HeaderItemViewImpl headerView = (HeaderItemViewImpl) view;
                    headerView.title.setValue(null);
                    headerView.subtitle.setValue(null);
                    ActionButton button = headerView.actionButton;
                    // In this case the button is always shown, whatever the item holds.
                    button.setVisible(true);
                    button.setValue(viewModel.strings().actionButtonText());
                    button.setOnClick(new ViewModelAction(viewModel, 9));
                    // Each optional part is set on every bind, so nothing from an earlier bind of
                    // the same view stays visible.
                    headerView.secondaryButton.setVisible(false);
                    headerView.tertiaryButton.setVisible(false);
                    headerView.leadingIcon.setVisible(false);
                    headerView.trailingIcon.setVisible(false);
                    break;
                } else {
                    LoadedHeaderItem loadedItem = (LoadedHeaderItem) item;
                    HeaderItemViewImpl headerView = (HeaderItemViewImpl) view;
                    headerView.title.setValue(loadedItem.title);
                    headerView.subtitle.setValue(loadedItem.subtitle);
                    boolean visible = loadedItem.buttonVisible;
                    ActionButton button = headerView.actionButton;
                    button.setVisible(visible);
                    button.setValue(viewModel.strings().actionButtonText());
                    button.setOnClick(new ItemClickAction(2, viewModel, loadedItem));
                    headerView.secondaryButton.setVisible(false);
                    headerView.tertiaryButton.setVisible(false);
                    headerView.leadingIcon.setVisible(false);
                    headerView.trailingIcon.setVisible(false);
                    break;
                }
            default:
                DetailRowItem detailRowItem = (DetailRowItem) obj;
                DetailRowItemView rowView = (DetailRowItemView) view;
                viewModel.getClass();
                DetailRowItemViewImpl rowViewImpl = (DetailRowItemViewImpl) rowView;
                // The icon source is cast to IconProvider on each bind, and an item whose type has
                // no icon passes a null name to resolve.
                rowViewImpl.icon.setValue(((IconProvider) viewModel.iconSource).resolve(detailRowItem.iconName));
                rowViewImpl.label.setValue(detailRowItem.label);
                rowViewImpl.value.setValue(detailRowItem.value);
                break;
        }
    }
}
