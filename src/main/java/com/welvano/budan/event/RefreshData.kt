/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.welvano.budan.event

class RefreshData
