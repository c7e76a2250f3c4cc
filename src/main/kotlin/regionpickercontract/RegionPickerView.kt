package regionpickercontract

/** What the screen's presenter may ask of the region picker. */
interface RegionPickerView
