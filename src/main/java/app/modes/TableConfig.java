package app.modes;

import app.data.ElementsRepository;

import elements.ElementDatabase;

/**
 * Description of a table-based game mode: title, layout, and column definitions,
 * including the sort column. Constructed through TableBuilder.
 */
public final class TableConfig extends ModeInfo {
    public final ElementDatabase dataSet;
    public final String displayedField;
    public final TableColumn[] items;
    public final int fragmentLayout;
    public final int itemLayout;
    public final int sortColumn;
    public final boolean positionSaved;
    public final boolean visible;
    // hides the wiki button of the table's entry page; no table sets it
    public boolean hideWiki;

    /**
     * Builds the config from a TableBuilder.
     */
    public TableConfig(TableBuilder builder) {
        super(builder);

        // The data set is resolved through ElementsRepository once, at construction time.
        this.dataSet = ElementsRepository.getElementsData(builder.databaseName);
        // The column list is copied into an array; later builder changes do not affect this
        // config.
        this.items = (TableColumn[]) builder.items.toArray(new TableColumn[0]);
        this.fragmentLayout = builder.fragmentLayout;
        this.itemLayout = builder.itemLayout;
        this.displayedField = builder.displayedField;
        this.sortColumn = builder.sortColumn;
        this.positionSaved = builder.rememberPosition;
        this.visible = builder.visible;
    }
}
