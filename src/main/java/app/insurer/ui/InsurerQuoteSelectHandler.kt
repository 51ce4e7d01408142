/*
 * Runs one single-argument callback of InsurerQuoteActivity, chosen by a fixed index. Index 0
 * tracks a quote and index 1 opens a detail section's URL. Index 2 stores the search text. Any
 * other index turns an address map into a zip code through BookingDashboardPresenter's geocoding.
 * That zip code is written into the ZIPCODE form field and passed to setZipCode. Arguments are
 * cast to the types each index expects.
 */
package app.insurer.ui

import android.content.Intent
import android.location.Address
import android.net.Uri
import android.util.Log
import app.location.BookingDashboardPresenter
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection

// Single-argument callbacks of InsurerQuoteActivity, selected by index.
class InsurerQuoteSelectHandler(private val activity: InsurerQuoteActivity, private val index: Int) : (Any?) -> Any {

    override fun invoke(object0: Any?): Any {
        when (index) {
            0 -> {
                val itQuote = object0 as InsuranceQuote
                activity.run {
                    trackQuoteEvent("seeMore", itQuote)
                }
            }
            1 -> {
                val itSection = object0 as InsurerDetailSection?
                activity.run {
                    Log.i("FORM>>", "itemDetailSection: $itSection")
                    // A null section or any type other than PDF and EXTERNAL_LINK only produces
                    // the log line above.
                    when (itSection?.type) {
                        "PDF" -> {
                            // A section without a url opens nothing.
                            itSection?.url?.let {
                                Log.i("PDF>>", "section.url $it")
                                val pdfIntent = Intent(activity, PDFRendererActivity::class.java)
                                pdfIntent.putExtra("TITLE_EXTRA", "Proposta")
                                pdfIntent.putExtra("imageUrl", it)
                                startActivity(pdfIntent)
                                // The transition is applied after startActivity, so it animates
                                // the PDF screen's entry.
                                transitionFromRight()
                            }
                        }
                        "EXTERNAL_LINK" -> {
                            itSection?.url?.let {
                                // ACTION_VIEW with the parsed URI leaves the choice of app to the
                                // system.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            }
                        }
                    }
                }
            }
            2 -> {
                val itString = object0 as String?
                activity.run {
                    // A null string is stored as is.
                    searchText.value = itString
                }
            }
            else -> {
                // Map values are read as Any? and go into the string through toString.
                // listOfNotNull drops a missing street or district, so an address with only a
                // state starts with ",SP".
                val itAddress = object0 as Map<*, *>
                activity.run {
                    val address = itAddress
                    // Street and district are joined by a comma; state and city are added only
                    // when present, e.g. "Av X, Centro" + ",SP" + " - Campinas".
                    val gpsAddress = listOfNotNull(address["street"], address["district"]).joinToString(", ") +
                        (if (address["state"] != null) {",${address["state"]}"} else { "" }) +
                        (if (address["city"] != null) {" - ${address["city"]}"} else { "" })
                    // If getInstance returns null, both lookups are skipped and zipCode ends up
                    // null.
                    val geocoder = BookingDashboardPresenter.getInstance(activity)
                    val addressList: Address? = geocoder?.fromLocationName(gpsAddress)
                    // falls back to a lookup by coordinates when the address has no postal code
                    val zipCode: String? = if (addressList?.postalCode != null) {
                        val found = addressList.postalCode
                        Log.i("SEARCH>>", "address: $addressList ${addressList.postalCode}")
                        found
                    } else {
                        // When the name lookup found nothing, the coordinates default to 0.0, 0.0
                        // and the reverse lookup still runs on them.
                        val byLatLng: Address? = geocoder?.fromLatLng(addressList?.latitude ?: 0.0, addressList?.longitude ?: 0.0)
                        Log.i("SEARCH>>", "\nlocationByLatLng: $byLatLng ${byLatLng?.postalCode}")
                        byLatLng?.postalCode
                    }
                    // The form field keeps the code as the geocoder returned it, while setZipCode
                    // gets it without hyphens. For example, "13010-000" is shown as is and passed
                    // as "13010000". A null zip becomes "" in both places.
                    formValues.value.fields.firstOrNull { it.identifier() == "ZIPCODE" }?.updateValue(zipCode ?: "")
                    setZipCode((zipCode ?: "").replace("-", ""))
                }
            }
        }
        return Unit
    }
}
