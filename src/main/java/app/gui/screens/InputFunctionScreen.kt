package app.gui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * Input sub-screen: the title, a message, one text field, a Next button that hands the entered text
 * to onNextClick and a Cancel button. The button labels are InputFunctionScreenSingletons'.
 */
@Composable
fun InputFunctionScreen(titleMessage: String, inputMessage: String, onNextClick: (String) -> Unit, onCancelClick: () -> Unit) {
    var input by remember { mutableStateOf(TextFieldValue("")) }
    Column(Modifier.fillMaxSize()) {
        Text(titleMessage, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        Text(inputMessage, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
        OutlinedTextField(input, { input = it }, Modifier.fillMaxWidth().padding(16.dp), singleLine = true)
        Spacer(Modifier.weight(1f))
        Button({ onNextClick(input.text) }, Modifier.fillMaxWidth().padding(16.dp)) { InputFunctionScreenSingletons.INSTANCE.inputButtonLabel.j(this, currentComposer, 0) }
        OutlinedButton(onCancelClick, Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) { InputFunctionScreenSingletons.INSTANCE.outlinedInputButtonLabel.j(this, currentComposer, 0) }
    }
}
