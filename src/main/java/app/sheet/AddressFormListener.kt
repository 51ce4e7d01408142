package app.sheet

import br.com.dormerix.zonaazul.model.UserAddress

/** Told by AddressFormSheet when the address has been saved, with that address. */
fun interface AddressFormListener {
    fun onAddressSaved(address: UserAddress)
}
