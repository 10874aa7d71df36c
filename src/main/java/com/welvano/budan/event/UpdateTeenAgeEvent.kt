/*
 * Carries one Boolean, isOpen, which is fixed at construction.
 */
package com.welvano.budan.event

class UpdateTeenAgeEvent(val isOpen: Boolean)
