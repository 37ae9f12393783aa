package unnamed

import com.bytedance.sdk.dp.DPDrama

/**
 * One cell of the drama home grid: [type] 0 = left column, 1 = right column, 2 = full-width row
 * with top spacing only, 11 = a row spanning both columns.
 */
class DPDramaModel(val drama: DPDrama?, val type: Int)
