/*
 * Kinds of picker cell: one of the user's sheets, or the create cell.
 */
package com.obsadex.ringelves.repository.bean

enum class RingBillTypeEnum { RING_BILL, CREATE }
