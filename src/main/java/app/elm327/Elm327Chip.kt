/*
 * Drives a serial diagnostic adapter over Bluetooth RFCOMM or TCP by sending text commands and
 * parsing the text replies that end in a '>' prompt. Opening a link runs on a ConnectionThread: it
 * opens the socket, runs initAdapter, reports each stage through statusListener, and then parks in
 * a Looper. A DisconnectThread closes the link, and the next ConnectionThread joins it before it
 * starts. Every exchange pairs writeCommand with readLines: the write waits for the busy flag
 * (kept in isConnected) and sets it, and the read collects text up to the prompt or a timeout,
 * drops error replies and clears the flag. Callers pick a bus with setProtocolWithParam and send
 * frames with transmit, while a Timer polls the voltage whenever the link is idle.
 */
package app.elm327

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Looper
import android.util.Log
import app.bits.ByteUtils
import app.elm327.CustomInterface.Transport
import app.model.EcuConnectionState
import app.model.EcuResponse
import app.model.EcuResponse.ErrorType
import app.model.Protocol
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.elm327.FrameDecoder as Elm327Codec
import logging.FileLogger.writeData as logData
import logging.FileLogger.writeRuntime as logRuntime

class Elm327Chip: CustomInterface() {
    /**
     * Created by startKeepAlive and cancelled by stopTimer. A cancelled Timer cannot be scheduled
     * again, so each start makes a new one.
     */
    private var keepAliveTimer: Timer? = null
    /**
     * Remote device resolved from the address in ConnectionThread.run. isDeviceSupported reads its
     * name.
     */
    private var btDevice: BluetoothDevice? = null
    /**
     * Current RFCOMM socket. Every connection attempt replaces it, and a failed attempt closes and
     * clears it.
     */
    private var btSocket: BluetoothSocket? = null
    private var wifiSocket: Socket? = null
    /**
     * Polled by the cleanup waits in ConnectionThread.run, which end early only while this is
     * false. It is separate from the write/read busy flag that setBusy keeps in isConnected.
     */
    private var busy = false
    /**
     * The Bluetooth and Wi-Fi transports share this stream and outputStream, so readLines and
     * writeCommand do not depend on which socket is open.
     */
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    /**
     * Set from initAdapter's result after connecting and cleared on disconnect. KeepAliveTask
     * reads the voltage only while it is true.
     */
    private var adapterInitialized = false
    // The last disconnection thread; a new connection waits for it to close the old link first.
    private var disconnectThread: Thread? = null
    /**
     * Set true only when a socket is connected and its streams are taken. initAdapter refuses to
     * run while it is false.
     */
    private var adapterFound = false
    /**
     * Kept next to currentProtocol so setProtocolWithParam can skip reconfiguring BMW_BIKE_UDS
     * when the same parameter is requested again.
     */
    private var protocolParam = 0
    /**
     * Set by closeConnection. run checks it between Bluetooth attempts and uses it to hold back
     * error statuses after a user abort.
     */
    private var abortRequested = false
    private var connectionThread: ConnectionThread? = null
    /**
     * UUID passed to the two service-record socket variants in tryBtConnection.
     */
    private val sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    init {
        logRuntime("ELM327Chip3", "Create ELM327Chip() class")
    }

    /**
     * Changed only when setProtocolWithParam succeeds. sendBytes and transmit use it to frame
     * requests and decode replies.
     */
    var currentProtocol = Protocol.AUTOMATIC
        private set
    /**
     * Read once in run after the adapter connects. Changing it later does not start or stop a
     * running timer.
     */
    var keepAliveEnabled = true

    /**
     * Sent in order by initAdapter, each with one retry. If any command fails both tries,
     * initialization stops.
     */
    private val initCommands = arrayListOf("ATWS", "ATL0", "ATSP0", "ATH1", "ATE0", "ATS0")

    /**
     * Strips the adapter's progress texts and the prompt, then trims control characters at both
     * ends. For example, "SEARCHING...\r7E8 03 41 0D 00\r\r>" becomes "7E8 03 41 0D 00".
     */
    private fun cleanResponse(raw: String): String {
        var cleaned = raw
        cleaned = cleaned.replace("SEARCHING...", "")
        cleaned = cleaned.replace("BUS INIT: ...OK", "")
        cleaned = cleaned.replace("BUS INIT: OK", "")
        cleaned = cleaned.replace(">", "")
        // Trimming chars <= ' ' also removes the trailing carriage returns, so no empty last line
        // is left to split off.
        return cleaned.trim { it <= ' ' }
    }

    /**
     * Plain substring test. "ERR" alone matches any text that contains "ERROR", and a data line
     * with one of these words anywhere in it counts as an error.
     */
    private fun containsErrorKeyword(line: String): Boolean {
        val keywords = listOf(
            "ERROR", "ERR", "STOPPED", "BUS BUSY",
            "ACT ALERT", "BUFFER FULL", "UNABLE TO CONNECT", "LP ALERT", "LV RESET"
        )

        for (keyword in keywords) {
            if (line.contains(keyword)) {
                return true
            }
        }

        return false
    }

    /**
     * Busy-polls available() until a chunk containing '>' arrives or timeout ms pass, then filters
     * and splits the text into lines. It returns an empty list on timeout with no data, on '?', on
     * "NO DATA" and on any error keyword, so callers cannot tell these cases apart. It must follow
     * every writeCommand, because its final setBusy(false) is what lets the next write go ahead
     * without its 5000 ms wait.
     */
    private fun readLines(timeout: Int): ArrayList<String> {
        var value = ""
        val builder = StringBuilder()
        val begin = System.currentTimeMillis()
        var end = begin

        // Only the last chunk read is checked for '>', and the loop stops as soon as a chunk
        // carries the prompt.
        while (end - begin < timeout && !value.contains(">")) {
            val buffer = ByteArray(1024)
            // available() keeps the read from blocking. Without it, a stalled adapter could hold
            // the thread past timeout.
            if (inputStream != null && inputStream!!.available() > 0) {
                val len = inputStream!!.read(buffer)
                value = String(buffer, 0, len)
                builder.append(value)
            }
            end = System.currentTimeMillis()
        }

        logRuntime("ELM327Chip3", "Rece: ${ByteUtils.escapeString(builder.toString())}")

        val cleaned = cleanResponse(builder.toString())
        // A single '?' or error word anywhere throws away the whole reply, including any good
        // lines before it.
        val filteredResponse = when {
            "?" in cleaned -> ""
            "NO DATA" in cleaned -> ""
            containsErrorKeyword(cleaned) -> ""
            else -> cleaned
        }

        // The adapter ends lines with "\r" by default. CRLF is handled only when linefeeds are
        // switched on. For example, "7E8 03 41 0D 00\r7E9 03 41 0D 00" gives two lines.
        val lines = when {
            filteredResponse.contains("\r\n") -> filteredResponse.split("\r\n")
            else -> filteredResponse.split("\r")
        }

        val result = ArrayList<String>()
        // Drops trailing empty strings from the split, then skips lines that are blank after
        // trimming. Kept lines are not trimmed.
        for (line in lines.dropLastWhile { it.isEmpty() }) {
            logData("ELM327Chip3", "inR: $line" )
            if (line.trim { it <= ' ' }.isNotEmpty()) {
                result.add(line)
            }
        }

        setBusy(false)
        return result
    }

    /**
     * Synchronized so two threads cannot interleave sends. It waits up to 5000 ms for the previous
     * readLines to clear the busy flag, then sets the flag and writes the command with a trailing
     * "\r". If no readLines follows, the next caller waits the full 5 seconds.
     */
    @Synchronized
    private fun writeCommand(cmdStr: String) {
        val begin = System.currentTimeMillis()
        var end = begin

        // A short pause before checking the busy flag, which gives a reply from the previous
        // command time to arrive.
        Thread.sleep(10)

        // isConnected holds the busy flag that setBusy sets, so this loop waits for a free adapter
        // and not for a link.
        while (end - begin < 5000 && isConnected) {
            Thread.sleep(5)
            end = System.currentTimeMillis()
        }

        // The flag is set before the write, so KeepAliveTask, which checks it, stays out while
        // this command is in flight.
        setBusy(true)

        val command = "$cmdStr\r"

        logRuntime("ELM327Chip3", "Send: $command")
        logData("ELM327Chip3", "out: $command")

        val message = command.toByteArray()

        when (transport) {
            // On Bluetooth a failed write starts a full disconnect that also switches off the
            // Bluetooth adapter.
            Transport.BT -> try {
                if (btSocket != null)
                {
                    outputStream?.write(message)
                }
            } catch (e: IOException) {
                startDisconnect(true)
                e.printStackTrace()
            }

            // On Wi-Fi a write IOException is not caught here and reaches the caller.
            Transport.WIFI -> if (wifiSocket != null && wifiSocket!!.isConnected) {
                outputStream?.write(message)
            }
            else -> {}
        }
    }


    /**
     * Sends only commands that start with "AT" or "ST" and reports whether the reply holds the
     * text expected for that command. Any other text returns false without being written. The busy
     * flag is cleared by the readLines inside each branch.
     */
    private fun sendAt(command: String): Boolean {
        if (command.startsWith("AT") || command.startsWith("ST")) {
            writeCommand(command)
            val lines: ArrayList<String>
            when (command) {
                "ATRV" -> {
                    // Voltage replies count as valid when any line contains "V", for example
                    // "12.4V". A 4000 ms window is allowed.
                    lines = readLines(4000)
                    for (line in lines) {
                        if (line.contains("V")) {
                            return true
                        }
                    }
                    return false
                }
                "ATI", "ATZ", "ATWS" -> {
                    // Identify and reset commands answer with the identification string and need
                    // the longer 4000 ms timeout.
                    lines = readLines(4000)
                    for (line in lines) {
                        if (line.contains("ELM32")) {
                            return true
                        }
                    }
                    return false
                }
                else -> {
                    // All other AT/ST settings return "OK" within 1500 ms.
                    lines = readLines(1500)
                    for (line in lines) {
                        if (line.contains("OK")) {
                            return true
                        }
                    }
                    return false
                }
            }
        }
        return false
    }

    /**
     * Same gate and timeouts as sendAt, but returns the raw reply. Lines are joined with no
     * separator, so ["12.4V"] gives "12.4V" and ["A","B"] gives "AB". A command that is not AT/ST,
     * or any filtered error, gives "".
     */
    private fun queryAt(command: String): String {
        if (command.startsWith("AT") || command.startsWith("ST")) {
            writeCommand(command)
            val timeout = when (command) {
                "ATI", "ATZ", "ATRV", "ATWS" -> 4000
                else -> 1500
            }

            val lines = readLines(timeout)
            return lines.joinToString("")
        }
        return ""
    }


    private fun notifyMessage(message: String) {
        statusListener?.onError(message)
    }

    /**
     * Stores the code in status before notifying, so a listener that reads status sees the new
     * value.
     */
    private fun notifyStatusInternal(statusCode: ConnectionStatus, message: String) {
        status = statusCode
        statusListener?.onStatusChanged(statusCode, message)
    }

    private fun notifyInfoInternal(message: String) {
        messageListener?.onMessage(message)
    }


    /**
     * Used as the write/read handshake. It writes isConnected, which writeCommand and
     * KeepAliveTask read as "adapter busy".
     */
    private fun setBusy(b: Boolean) {
        isConnected = b
        Log.e("ELM327Chip3", "isDeviceIsBusy = $b")
    }

    /**
     * Runs one connection attempt on its own thread. Each constructor sets the outer transport
     * field at once, so a new thread changes the transport seen by every method of the chip before
     * it starts.
     */
    private inner class ConnectionThread: Thread {
        /**
         * Defaults that apply to whichever transport the chosen constructor does not set.
         */
        private var defaultAddress = "00:00:00:00:00:00"
        private var ipAddress = "0.0.0.0"
        private var connectionType = "bt0"
        private var port = 0
        private var secureMode = false

        constructor(ipAddress: String, port: Int): super() {
            transport = Transport.WIFI
            this.ipAddress = ipAddress
            this.port = port
        }

        constructor(address: String, connectionType: String, secureMode: Boolean): super() {
            transport = Transport.BT
            this.defaultAddress = address
            this.connectionType = connectionType
            this.secureMode = secureMode
        }

        /**
         * Connects with socket method 0 to 3 and reports "Try BT1" to "Try BT4". Methods 0 and 2
         * reach hidden BluetoothDevice methods by reflection with channel 1. Method 1 uses the
         * public service-record call, and method 3 uses the hidden insecure variant with the same
         * UUID. Only the four listed exception types are logged and swallowed, leaving
         * adapterFound false. Any other exception, such as a null btDevice, reaches run's
         * catch-all.
         */
        private fun tryBtConnection(bta: BluetoothAdapter?, btConnectionType: Int) {
            try {
                // Discovery is cancelled first because an ongoing scan slows down or breaks RFCOMM
                // connects.
                bta?.cancelDiscovery()
                logRuntime("ELM327Chip3", "btConnectionType = $btConnectionType")
                val statusMsg = "Try BT" + (btConnectionType + 1)
                notifyStatusInternal(ConnectionStatus.STATUS_BT_ADAPTER_TRY_CONNECTION, statusMsg)
                logRuntime("ELM327Chip3", "STATUS_BT_ADAPTER_TRY_CONNECTON $statusMsg")

                when (btConnectionType) {
                    0 -> {
                        logRuntime("ELM327Chip3", "BT1 Method: createInsecureRfcommSocket")
                        val m = btDevice!!::class.java.getMethod("createInsecureRfcommSocket", Int::class.javaPrimitiveType)
                        btSocket = m.invoke(btDevice, 1) as BluetoothSocket
                        btSocket!!.connect()
                    }
                    
                    1 -> {
                        logRuntime("ELM327Chip3", "BT2 Method: createRfcommSocketToServiceRecord")
                        btSocket = btDevice?.createRfcommSocketToServiceRecord(sppUuid)
                        btSocket?.connect()
                    }

                    2 -> {
                        logRuntime("ELM327Chip3", "BT3 Method: createRfcommSocket")
                        val m = btDevice!!::class.java.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
                        btSocket = m.invoke(btDevice, 1) as BluetoothSocket
                        btSocket!!.connect()
                    }

                    3 -> {
                        logRuntime("ELM327Chip3", "BT4 Method: createInsecureRfcommSocketToServiceRecord")
                        val m = btDevice!!::class.java.getMethod("createInsecureRfcommSocketToServiceRecord", UUID::class.java)
                        btSocket = m.invoke(btDevice, sppUuid) as BluetoothSocket
                        btSocket!!.connect()
                    }
                }

                logRuntime("ELM327Chip3", "BT simpleComm: CONNECTION SUCCEES!")
                // The streams are taken only after connect() returns, so adapterFound being true
                // means readable and writable streams exist.
                inputStream = btSocket?.inputStream
                outputStream = btSocket?.outputStream
                adapterFound = true

            } catch (e: IOException) {
                logRuntime("ELM327Chip3", "BT simpleComm: " + this + "IOException " + e.message)
            } catch (e: NoSuchMethodException) {
                logRuntime("ELM327Chip3", "BT simpleComm: " + this + "NoSuchMethodException " + e.message)
            } catch (e: IllegalAccessException) {
                logRuntime("ELM327Chip3", "BT simpleComm: " + this + "IllegalAccessException " + e.message)
            } catch (e: InvocationTargetException) {
                logRuntime("ELM327Chip3", "BT simpleComm: " + this + "InvocationTargetException " + e.message)
            }
        }

        /**
         * Called from disconnect on another thread. It flags the abort and closes the socket,
         * which makes a blocking connect in run fail. It reports ERROR_CONNECTION_ABORTED with the
         * address or IP.
         */
        fun closeConnection() {
            abortRequested = true
            when (transport) {
                Transport.BT -> {
                    btSocket?.close()
                    btSocket = null
                    notifyStatusInternal(ConnectionStatus.ERROR_CONNECTION_ABORTED, defaultAddress)
                    logRuntime("ELM327Chip3", "ERROR_CONNECTION_ABORTED")
                }
                Transport.WIFI -> {
                    wifiSocket?.close()
                    btSocket = null
                    notifyStatusInternal(ConnectionStatus.ERROR_CONNECTION_ABORTED, ipAddress)
                    logRuntime("ELM327Chip3", "ERROR_CONNECTION_ABORTED")
                }
                else -> {}
            }

        }

        /**
         * Waits for any pending disconnect, resets the attempt flags, opens the transport, then
         * initializes the adapter and reports the result. Every exception type is turned into a
         * status code for the transport. The final Looper.loop keeps this thread alive afterwards,
         * which is why disconnect checks isAlive.
         */
        override fun run() {
            logRuntime("ELM327Chip3", "Starting ELM327 connection thread")
            // Joining the last DisconnectThread makes the old socket and streams close before new
            // ones are assigned.
            disconnectThread?.join()
            adapterFound = false
            abortRequested = false
            // Looper.prepare must run before Looper.loop at the end. A thread can prepare only one
            // Looper.
            Looper.prepare()
            notifyMessage("tx_opening_connection")

            try {
               // Closes streams left from an earlier link. The references stay set until the new
               // socket replaces them.
               if (inputStream != null) {
                    inputStream!!.close()
                }
                if (outputStream != null) {
                    outputStream!!.close()
                }

                when (transport) {
                    Transport.BT -> {
                        logRuntime("ELM327Chip3", "Start BT connection")
                        val bta = BluetoothAdapter.getDefaultAdapter()


                        if (bta != null) {
                            logRuntime("ELM327Chip3", "BT Adapter: " + bta.name)
                            if (bta.isDiscovering)
                                bta.cancelDiscovery()
                        }

                        // A leftover socket is closed, then the thread sleeps 500 ms at least once
                        // and keeps sleeping while busy holds, up to 17 sleeps in all, which is
                        // 8500 ms.
                        if (btSocket != null)
                        {
                            btSocket!!.close()
                            var retryCount = 0
                            do {
                                sleep(500)
                                if (++retryCount > 16)
                                    break
                            } while (busy)
                            btSocket = null
                        }

                        btDevice = null
                        // checkBluetoothAddress only checks the format, such as
                        // "00:11:22:33:44:55" in uppercase hex. A malformed address skips straight
                        // to ERROR_BT_ADAPTER_NOT_SELECTED.
                        if (BluetoothAdapter.checkBluetoothAddress(defaultAddress)) {
                            btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(defaultAddress)
                            logRuntime("ELM327Chip3", "BT Device: " + btDevice!!.name)
                            logRuntime("ELM327Chip3", "BT Device: " + btDevice!!.address)

                            // "bt0" tries all four socket methods. "bt1", "bt2" and "bt3" pick
                            // methods 0, 1 and 2, and any other value picks method 3.
                            when (connectionType) {
                                "bt0" -> {
                                    // Tries methods in order and stops at the first success or at
                                    // an abort. A failed attempt's socket is closed with the same
                                    // wait used before connecting, so the next method starts
                                    // clean.
                                    for (btConnectionType in 0..3) {
                                        if (abortRequested)
                                            break
                                        tryBtConnection(bta, btConnectionType)
                                        if (adapterFound) {
                                            notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_PRESENT, "${btDevice?.name ?: "unknown device"}")
                                            logRuntime("ELM327Chip3", "STATUS_ADAPTER_PRESENT") //nur eminal
                                            break
                                        }
                                        //**** Aufräumen
                                        if (btSocket != null) {
                                            btSocket!!.close()
                                            var retryCount = 0
                                            do {
                                                sleep(500)
                                                if (++retryCount > 16)
                                                    break
                                            } while (busy)
                                            btSocket = null
                                        }
                                        //**** end Aufräumen

                                    }
                                }
                                "bt1" -> {
                                    tryBtConnection(bta, 0)
                                    if (adapterFound) {
                                        notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_PRESENT, "${btDevice?.name ?: "unknown device"}")
                                        logRuntime("ELM327Chip3", "STATUS_ADAPTER_PRESENT")
                                    }
                                }
                                "bt2" -> {
                                    tryBtConnection(bta, 1)
                                    if (adapterFound) {
                                        notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_PRESENT, "${btDevice?.name ?: "unknown device"}")
                                        logRuntime("ELM327Chip3", "STATUS_ADAPTER_PRESENT")
                                    }
                                }
                                "bt3" -> {
                                    tryBtConnection(bta, 2)
                                    if (adapterFound) {
                                        notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_PRESENT, "${btDevice?.name ?: "unknown device"}")
                                        logRuntime("ELM327Chip3", "STATUS_ADAPTER_PRESENT")
                                    }
                                }
                                else -> {
                                    tryBtConnection(bta, 3)
                                    if (adapterFound) {
                                        notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_PRESENT, "${btDevice?.name ?: "unknown device"}")
                                        logRuntime("ELM327Chip3", "STATUS_ADAPTER_PRESENT")
                                    }
                                }
                            }
                        } else {
                            adapterFound = false
                            if (!abortRequested) {
                                notifyStatusInternal(ConnectionStatus.ERROR_BT_ADAPTER_NOT_SELECTED, "")
                            }
                            logRuntime("ELM327Chip3", "ERROR_BT_ADAPTER_NOT_FOUND")
                        }
                    }

                    // Wi-Fi path: resolve the host, replace any old socket, and connect with a
                    // 100000 ms timeout. keepAlive and a 100000 ms read timeout are set after
                    // connecting.
                    Transport.WIFI -> {
                        notifyStatusInternal(ConnectionStatus.STATUS_BT_ADAPTER_TRY_CONNECTION, ipAddress)

                        // getByName throws UnknownHostException for an unresolvable name, and the
                        // catch below turns it into ERROR_WIFI_ADAPTER_IP_NOT_FOUND.
                        val serverAddress = InetAddress.getByName(ipAddress)
                        val portNumber = port
                        logRuntime("ELM327Chip3", "TCP Client C: Connecting...")
                        if (wifiSocket != null) {
                            wifiSocket!!.close()
                        }

                        //create a socket to make the connection with the server
                        wifiSocket = Socket()
                        wifiSocket?.connect(InetSocketAddress(serverAddress, portNumber), 100000)
                        wifiSocket?.keepAlive = true
                        wifiSocket?.soTimeout = 100000

                        logRuntime("ELM327Chip3","************ CONNECTION SUCCEES! *************")

                        inputStream = wifiSocket!!.getInputStream()
                        outputStream = wifiSocket!!.getOutputStream()
                        adapterFound = true
                    }

                    else -> {}
                }

                // In secureMode the adapter is initialized but only the bootloader status is
                // reported and no keep-alive starts. The shown callers construct the thread with
                // secureMode false.
                if (adapterFound && secureMode) {
                    adapterInitialized = initAdapter()
                    notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_CONNECTED_BOOTLOADER, "")
                } else if (adapterFound) {
                    // STATUS_ADAPTER_CONNECTED is reported even when initAdapter fails.
                    // adapterInitialized keeps the real result and decides whether keep-alive
                    // reads happen.
                    adapterInitialized = initAdapter()
                    // The ATI reply becomes the status message, so listeners receive the adapter's
                    // identification text.
                    val adapterProtokoll = queryAt("ATI")
                    notifyStatusInternal(ConnectionStatus.STATUS_ADAPTER_CONNECTED, adapterProtokoll)
                    logRuntime("ELM327Chip3", "STATUS_ADAPTER_CONNECTED")

                    // startKeepAlive() starts the periodic voltage keep-alive.
                    if (keepAliveEnabled) {
                        startKeepAlive()
                    }
                } else if (!abortRequested) {
                    // Suppressed after an abort, because closeConnection has already reported
                    // ERROR_CONNECTION_ABORTED.
                    notifyStatusInternal(ConnectionStatus.ERROR_BT_ADAPTER_NOT_FOUND, defaultAddress)
                }

            } catch (e: UnknownHostException) {
                when (transport) {
                    Transport.BT -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_BT_ADAPTER_NOT_FOUND, defaultAddress)
                        logRuntime("ELM327Chip3", "UnknownHostException - " + e.localizedMessage)
                        e.printStackTrace()
                    }

                    Transport.WIFI -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_WIFI_ADAPTER_IP_NOT_FOUND, ipAddress)
                        logRuntime("ELM327Chip3", "UnknownHostException - " + e.localizedMessage)
                        e.printStackTrace()
                        wifiSocket?.close()
                    }

                    else -> {}
                }
            } catch (e: NumberFormatException) {
                notifyStatusInternal(ConnectionStatus.ERROR_COMMUNICATION_ERROR, e.localizedMessage ?: "unknown error")
                logRuntime("ELM327Chip3", "NumberFormatException - " + e.localizedMessage)
                e.printStackTrace()
                wifiSocket?.close()
            } catch (e: IOException) {
                when (transport) {
                    Transport.BT -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_BT_ADAPTER_NOT_FOUND, defaultAddress)
                        logRuntime("ELM327Chip3", "IOException - " + e.localizedMessage)
                        logRuntime("ELM327Chip3", "BT: IOException - " + e.localizedMessage)
                        e.printStackTrace()
                    }
                    Transport.WIFI -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_WIFI_ADAPTER_IP_NOT_FOUND, ipAddress)
                        logRuntime("ELM327Chip3", "IOException - " + e.localizedMessage)
                        logRuntime("ELM327Chip3", "WIFI: IOException - " + e.localizedMessage)
                        e.printStackTrace()
                        wifiSocket?.close()
                    }
                    else -> {}
                }
            } catch (e: IndexOutOfBoundsException) {
                notifyStatusInternal(ConnectionStatus.ERROR_COMMUNICATION_ERROR, e.localizedMessage ?: "unknown error")
                logRuntime("ELM327Chip3", "IndexOutOfBoundsException - " + e.localizedMessage)
                e.printStackTrace()
            }
            catch (e: Exception) {
                when (transport) {
                    Transport.BT -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_BT_ADAPTER_NOT_FOUND, defaultAddress)
                        logRuntime("ELM327Chip3","ERROR_BT_ADAPTER_NOT_FOUND - " + e.localizedMessage)
                        e.printStackTrace()
                    }
                    Transport.WIFI -> {
                        notifyStatusInternal(ConnectionStatus.ERROR_WIFI_ADAPTER_IP_NOT_FOUND, ipAddress)
                        logRuntime("ELM327Chip3", "ERROR_WIFI_ADAPTER_IP_NOT_FOUND - " + e.localizedMessage)
                        e.printStackTrace()
                        wifiSocket?.close()
                    }
                        else -> {}
                    } //end when
                } // end Exception
               // Reached after success and after every caught failure, so the thread stays alive
               // in both cases until its Looper quits.
               Looper.loop()
        } // end run()
    } //End class ConnectionThread

    /**
     * Closes the link in order: stop the keep-alive, send ATPC, clear the init flag, close and
     * null the streams, then close the socket. The next ConnectionThread joins this thread.
     */
    private inner class DisconnectThread(private val disableAdapter: Boolean): Thread() {
        override fun run() {
            logRuntime("ELM327Chip3","Starting ELM327 disconnection thread")
            stopTimer()
            // ATPC goes through writeCommand/readLines while the streams are still open, so it
            // waits its turn behind any command in flight.
            sendAt("ATPC")
            adapterInitialized = false

            if (inputStream != null) {
                inputStream!!.close()
                inputStream = null
            }
            if (outputStream != null) {
                outputStream!!.close()
                outputStream = null
            }

            when (transport) {
                Transport.BT -> {
                    btSocket?.close()
                    btSocket = null
                    // With disableAdapter, Bluetooth on the phone is switched off if it is on.
                    // writeCommand asks for this after a failed write.
                    if (disableAdapter) {
                        val bta = BluetoothAdapter.getDefaultAdapter()
                        if (bta != null) {
                            if (bta.state == BluetoothAdapter.STATE_ON) {
                                bta.disable()
                            }
                        }
                    }
                }
                Transport.WIFI -> {
                    wifiSocket?.close()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the raw voltage reply, or "" on timeout or error, with a 4000 ms window.
     */
    fun readVoltage() = queryAt("ATRV")

    /**
     * Gets a freshly connected adapter into a known state. It waits 1500 ms, sends a bare "ATI\r"
     * outside the busy handshake and logs up to 1024 bytes of whatever is waiting, then resets and
     * sends initCommands. Next it fills adapterInfo and holds the link for another 4000 ms. It
     * returns false if no adapter is connected or any init command fails twice.
     */
    @Synchronized
    fun initAdapter(): Boolean {
        if (adapterFound) {
            var begin = System.currentTimeMillis()
            var  end = begin
            while (end - begin < 1500) {
                Thread.sleep(5)
                end = System.currentTimeMillis()
            }

            val dummy = "ATI\r"
            // This raw write does not set the busy flag, and its reply is read directly below
            // rather than by readLines.
            outputStream?.write(dummy.toByteArray())
            Thread.sleep(500)
            var buffer = ByteArray(1024)
            if ((inputStream != null) && (inputStream!!.available() > 0)) {
                val anz = inputStream!!.read(buffer)
                if (anz > 0) {
                    var x = String(buffer, 0, anz)
                    logRuntime("ELM327Chip3","Vor dem INIT im Bufer vorhanden: $x")
                }
            }

            // AT WS is a reset all
            sendAt("ATWS")


            // "sendAt(c) || sendAt(c)" runs the second try only if the first fails. ATWS is
            // therefore sent once above and again as the first list entry.
            for (command in initCommands) {
                if (!(sendAt(command) || sendAt(command))) {
                    return false
                }
            }

            // Returns the cached adapterInfo if one is already set. Otherwise this is the point
            // where the adapter is probed.
            adapterInfo = detectAdapterInfo()

            logRuntime("ELM327Chip3","Warte 4000 ms: start")
            begin = System.currentTimeMillis()
            end = begin
            // i counts 5 ms sleeps rather than wall time, so the voltage read starts after 400
            // iterations, at least 2000 ms in. If sleeps overrun enough to use up the 4000 ms
            // first, no read happens.
            var i = 0
            while (end - begin < 4000) {
                Thread.sleep(5)
                i += 5
                end = System.currentTimeMillis()
                if (i == 2000) readVoltage()
            }
            logRuntime("ELM327Chip3","Warte 4000 ms: ende")
        } else return false
        return true
    }

    /**
     * Starts a Wi-Fi ConnectionThread and returns at once with connected false. The outcome
     * arrives later through statusListener.
     */
    override fun connectSocket(ipAddress: String, port: Int): ConnectionFlags {
        connectionThread = ConnectionThread(ipAddress, port)
        connectionThread!!.start()
        return ConnectionFlags().apply {
            connected = false
            deviceAddress = "Custom Interface Class"
            busy = true
        }
    }

    /**
     * Same as connectSocket for Bluetooth. btConnectionType is one of "bt0" to "bt3" or anything
     * else, as handled in run. secureMode is passed as false.
     */
    override fun connectBluetooth(btDeviceAddress: String, btConnectionType: String): ConnectionFlags {
        connectionThread = ConnectionThread(btDeviceAddress, btConnectionType, false)
        connectionThread!!.start()
        return ConnectionFlags().apply {
            connected = false
            deviceAddress = "Custom Interface Class"
            busy = true
        }
    }

    /**
     * Keep-alive stops here already, so no voltage read starts between now and the disconnect
     * thread's run. The stored thread is what the next connection joins.
     */
    override fun startDisconnect(disableAdapter: Boolean) {
        stopTimer()
        disconnectThread = DisconnectThread(disableAdapter)
        disconnectThread!!.start()
    }

    /**
     * True only if the adapter answers ATPC with "OK" within 1500 ms. Sending ATPC also has its
     * own effect on the adapter.
     */
    override fun isAvailable(): Boolean {
        return sendAt("ATPC")
    }

    /**
     * Applies the current protocol's framing to the raw request, then sends it as hex text. The
     * caller must follow with readLines to release the busy flag.
     */
    @Synchronized
    fun sendBytes(command: ByteArray) {
        var command = command
        command = Elm327Codec.applyProtocol(command, currentProtocol)
        writeCommand(ByteUtils.bytesToHex(command))
    }

    /**
     * Sends any text without sendAt's AT/ST gate. It returns the reply only when it is exactly one
     * line, and "" for zero lines, several lines or a filtered error.
     */
    fun queryOne(command: String, timeout: Int): String {
        writeCommand(command)
        val lines = readLines(timeout)
        return if (lines.size == 1) lines[0] else ""
    }

    /**
     * Returns adapterInfo whenever it is non-null, so the adapter is probed only while no info is
     * cached. If the ATI reply lacks the expected identification, an empty AdapterInfo is cached
     * and returned.
     */
    override fun detectAdapterInfo(): AdapterInfo {
        if (adapterInfo != null) {
            return adapterInfo!!
        }

        logRuntime("ELM327Chip3","+++++++++++++++++++++ VERSION begin ++++++++++++++++++++++++++")
        val info = AdapterInfo()
        val firmwareVersion = queryOne("ATI", 1000)
        if (firmwareVersion.contains("ELM32")) {
            info.firmwareVersion = firmwareVersion
            val adapterProtokoll = queryOne("AT#1",1000)
            // The AT#1 reply marks one family: its description fields come from AT@1 and AT#RSN,
            // with a fixed serialNumber and type.
            if (adapterProtokoll.contains("AcmeDiag")) {
                info.protocolInfo = adapterProtokoll
                info.serialNumber = "UCSI-2000"
                info.type = AdapterType.UCSI_2000
                info.deviceName = queryOne("AT@1", 1000)
                info.description = queryOne("AT#RSN",1000)
            } else {
                // The STDI reply picks the type by substring. The longer MX+ name is tested before
                // MX because "MX" is also contained in it. For MX the transport selects the
                // Bluetooth or Wi-Fi type, and a reply matching none of the names leaves the type
                // unset.
                val stdi = queryOne("STDI", 1000)
                if (stdi.contains("OBDLink")) {
                    if  (stdi.contains("OBDLink MX+")) {
                        info.type = AdapterType.OBDLINK_MX_PLUS
                    } else if (stdi.contains("OBDLink MX")) {
                        if (transport == Transport.BT) {
                            info.type = AdapterType.OBDLINK_MX
                        } else if (transport == Transport.WIFI) {
                            info.type = AdapterType.OBDLINK_MX_WIFI
                        }
                    } else if (stdi.contains("OBDLink LX")) {
                        info.type = AdapterType.OBDLINK_LX
                    }
                } else if (stdi.contains("STN1170 r1.0")) {
                    info.type = AdapterType.VIAKEN_STN1170
                }
                // These four queries run for every adapter not in the AT#1 family, whether or not
                // its type was recognized. Each yields "" if the adapter rejects the command.
                info.protocolInfo  = queryAt("AT@1")
                info.description   = queryAt("STSN")
                info.deviceName    = queryAt("STI")
                info.serialNumber  = queryAt("STDI")
            }
        }
        adapterInfo = info

        logRuntime("ELM327Chip3","+++++++++++++++++++++ VERSION end   ++++++++++++++++++++++++++")
        return info
    }


    /**
     * Only "F_SENDLONGMSG" can return true, and only when the Bluetooth device name contains one
     * of the three fragments. With no btDevice the name is "" and the result is false.
     */
    override fun isDeviceSupported(feature: String): Boolean {
        var result = false
        if (feature == "F_SENDLONGMSG") {
            val deviceName = btDevice?.name ?: ""

            if (deviceName.contains("OBDLink LX")
                || deviceName.contains("OBDLink MX")
                || deviceName.contains("UniCarScan")) {
                result = true
            }
        }
        return result
    }

    /**
     * Maps a Protocol to adapter commands, with dummyBytes formatted as lowercase two-digit hex.
     * For example, 0x12 gives "ATSH8112F3" and "ATWM8112F33E" for BMW_BIKE_KWA, and 0xAB gives
     * "ab". Values above 0xFF give more digits, such as 0x123 giving "123". Chains joined with &&
     * stop at the first failed command and leave the adapter partly set up. currentProtocol and
     * protocolParam change only when the whole chain succeeds.
     */
    fun setProtocolWithParam(protocol: Protocol, dummyBytes: Int): Boolean {
        val success: Boolean
        when (protocol) {
            Protocol.PWM -> success = sendAt("ATSP1")
            Protocol.VPW -> success = sendAt("ATSP2")
            Protocol.ISO -> success = sendAt("ATSP3")
            Protocol.KWPS -> success = sendAt("ATSP4")
            // Several Protocol values share one bus number, so they differ only in how
            // FrameDecoder frames and decodes their data.
            Protocol.KWPF,
            Protocol.BMW_FAST -> success = sendAt("ATSP5")
            Protocol.CAN11500,
            Protocol.BMW_DCAN -> success = sendAt("ATSP6")
            Protocol.CAN29500 -> success = sendAt("ATSP7")
            Protocol.CAN11250 -> success = sendAt("ATSP8")
            Protocol.CAN29250 -> success = sendAt("ATSP9")
            Protocol.BMW_BIKE_KWA -> {
                success = sendAt("ATPC")
                        && sendAt("ATAL")
                        && sendAt("ATSH81" + String.format("%02x", dummyBytes) + "F3")
                        && sendAt("ATWM81" + String.format("%02x", dummyBytes) + "F33E")
                        && sendAt("ATST50")
                        && sendAt("ATSP5")
            }

            Protocol.BMW_BIKE_KWA2 -> {
                success = sendAt("ATPC")
                        && sendAt("ATAL")
                        && sendAt("ATSH80" + String.format("%02x", dummyBytes) + "F3")
                        && sendAt("ATWM80" + String.format("%02x", dummyBytes) + "F33E")
                        && sendAt("ATST50")
                        && sendAt("ATSP5")
            }

            Protocol.BMW_BIKE_FTE_INIT -> {
                success = sendAt("ATPC")
                        && sendAt("ATAL")
                        && sendAt("ATSH81" + String.format("%02x", dummyBytes) + "F3")
                        && sendAt("ATWM013E")
                        && sendAt("ATST90")
                        && sendAt("ATSP5")
            }

            // Sets only the header, assuming BMW_BIKE_FTE_INIT has already set up the bus.
            Protocol.BMW_BIKE_FTE_WORK -> success = sendAt("ATSH010000")

            Protocol.BMW_BIKE_KWP -> {
                success = sendAt("ATPC")
                        && sendAt("ATAL")
                        && sendAt("ATSH81" + String.format("%02x", dummyBytes) + "F1")
                        && sendAt("ATWM81" + String.format("%02x", dummyBytes) + "F13E")
                        && sendAt("ATST50")
                        && sendAt("ATSP5")
            }

            Protocol.BMW_BIKE_UDS -> {
                // Returns early only when the same protocol and parameter were last set
                // successfully, which avoids resending the eleven-command chain.
                if (currentProtocol == protocol && protocolParam == dummyBytes) {
                    return true
                }

                success = sendAt("ATSPB")
                        && sendAt("ATPBC101")
                        && sendAt("ATSH6F1")
                        && sendAt("ATFCSH6F1")
                        && sendAt("ATFCSD" + String.format("%02x", dummyBytes) + "300008")
                        && sendAt("ATFCSM1")
                        && sendAt("ATCEA" + String.format("%02x", dummyBytes))
                        && sendAt("ATCM7FF")
                        && sendAt("ATCF6" + String.format("%02x", dummyBytes))
                        && sendAt("ATST90")
                        && sendAt("ATBI")


                // These extra commands run only when adapterInfo reports isObdLink. Their results
                // do not affect success.
                if (adapterInfo != null && adapterInfo!!.isObdLink) {
                    sendAt("STCSEGT1")
                    sendAt("STCFCPC")
                    sendAt("STCFCPA 6F1" + String.format("%02x", dummyBytes) + ",6" + String.format("%02x", dummyBytes) + "F1")
                }

            }

            Protocol.SUZUKI_BIKE_KWP_INIT -> {
                success =  sendAt("ATPC")
                        && sendAt("ATAL")
                        && sendAt("ATSH81" + String.format("%02x", dummyBytes) + "F1")
                        && sendAt("ATWM80" + String.format("%02x", dummyBytes) + "F1013E")
                        && sendAt("ATSTA0")
                        && sendAt("ATSP5")

            }
            // Only the header is changed, assuming SUZUKI_BIKE_KWP_INIT has already configured the
            // bus.
            Protocol.SUZUKI_BIKE_KWP -> success = sendAt("ATSH80" + String.format("%02x",dummyBytes) + "F1")
            Protocol.AUTOMATIC -> success = sendAt("ATSP0")
            else -> success = sendAt("ATSP0")
        }

        if (success) {
            currentProtocol = protocol
            protocolParam = dummyBytes
            return true
        }

        return false
    }

    /**
     * Configures the adapter as a side effect, with parameter 0x12, and does more than query
     * support.
     */
    override fun supportsProtocol(protocol: Protocol) = setProtocolWithParam(protocol, 0x12)

    /**
     * Sends one request and returns a list with exactly one EcuResponse, built from the first
     * decoded frame only. The check below looks at the first frame's first and third bytes when
     * the first byte is 0x7F.
     */
    override fun transmit(data: ByteArray, timeoutP1: Int, timeoutP2: Int): ArrayList<EcuResponse> {
        val result = ArrayList<EcuResponse>()
        sendBytes(data)

        val lines = readLines(timeoutP1)
        val responses = Elm327Codec.decodeResponses(lines, currentProtocol)

        if (responses.size > 0) {
            if ((responses[0][0].toInt() and 0xff) == 0x7F) {
                // A third byte of 0x21 resends the same request by recursion, with no retry limit
                // in this method.
                if (responses[0][2].toInt() == 0x21) {
                    return transmit(data, timeoutP1, timeoutP2)
                }

                if (responses[0][2].toInt() == 0x78) {
                    // Drops leading frames whose third byte is 0x78. For example, [[7F 22 78], [62
                    // F1 90 …]] returns [62 F1 90 …] as ERROR_OK.
                    while (responses.size > 0 && responses[0].size > 2 && (responses[0][2].toInt() and 0xff) == 0x78) {
                        responses.removeAt(0)
                    }
                    if (responses.size > 0) {
                        result.add(EcuResponse(ErrorType.ERROR_OK, responses[0]))
                        return result
                    }
                }

                // A 0x7F reply that is neither resent nor resolved gives ERROR_7F carrying the
                // first frame, or an empty array if every frame was 0x78.
                if (responses.isEmpty()) {
                    result.add(EcuResponse(ErrorType.ERROR_7F, ByteArray(0)))
                } else result.add(EcuResponse(ErrorType.ERROR_7F, responses[0]))
                return result
            }
        }

        // No decoded frame, including a timed-out or filtered reply, gives ERROR_UNKNOWN with
        // empty data. Otherwise the first frame is returned as ERROR_OK.
        result.clear()
        if (responses.isEmpty()) {
            result.add(
                EcuResponse(
                    ErrorType.ERROR_UNKNOWN,
                    ByteArray(0)
                )
            )
        } else result.add(EcuResponse(ErrorType.ERROR_OK, responses[0]))
        return result
    }

    /**
     * The "0x" prefix appears once for the whole array, so [0x10, 0xAB] gives "0x10 AB".
     */
    fun formatBytes(data: ByteArray): String {
        return data.joinToString(separator = " ", prefix = "0x") { String.format("%02X", it) }
    }

    /**
     * Opens a session: sets the protocol using responseCode as its parameter, whose result is
     * ignored, then calls reset and sends the opening command. If that fails, BMW_BIKE_FTE_INIT
     * gives up at once. Other protocols send ATBI and retry once, returning the retry's first
     * response or ERROR_UNKNOWN if there is none.
     */
    override fun createSession(cmd: EcuConnectionState): EcuResponse {
        setProtocolWithParam(cmd.protocol, cmd.responseCode)
        reset()
        var res = sendCommand(cmd.data, cmd.length)
        Log.d("", "Message size: " + res.size + ", Msg: " + formatBytes(res[0].data) + ", Error: " + res[0].errorMessage + ", IsError: " + res[0].isFailed);
        if (res.size > 0 && !res[0].isFailed) return res[0]

        if (cmd.protocol == Protocol.BMW_BIKE_FTE_INIT) return EcuResponse(ErrorType.ERROR_UNKNOWN, ByteArray(0))

        sendAt("ATBI")
        res = sendCommand(cmd.data, cmd.length)
        return if (res.size <= 0) EcuResponse(ErrorType.ERROR_UNKNOWN, ByteArray(0)) else res[0]
    }

    /**
     * Talks to no adapter and starts no DisconnectThread. It stops the keep-alive and, while a
     * connection thread is alive, aborts it through closeConnection.
     */
    override fun disconnect() {
        stopTimer()
        adapterInitialized = false
        if (connectionThread != null && connectionThread!!.isAlive) {
            connectionThread!!.closeConnection()
        }
    }

    /**
     * Each tick starts a coroutine on the IO dispatcher, so the timer thread never blocks on
     * serial I/O. A tick does nothing while a command is in flight or before initialization
     * succeeded. Otherwise it sends the voltage reply to messageListener.
     */
    private inner class KeepAliveTask: TimerTask() {
        override fun run() {
            CoroutineScope(Dispatchers.IO).launch {
                if (!isConnected) {
                    if (adapterInitialized) {
                        val message = readVoltage()
                        notifyInfoInternal(message)
                    }
                }
            } // end CoroutineScope
        } // end run()
    }

    /**
     * A new Timer is created on every call. The first run comes after 1000 ms and then one every
     * 2500 ms, measured from the scheduled start times.
     */
    override fun startKeepAlive() {
        keepAliveTimer = Timer()
        keepAliveTimer?.scheduleAtFixedRate(KeepAliveTask(), 1000, 2500)
    }

    /**
     * Cancels the timer and purges its task queue. The reference is kept, and startKeepAlive
     * replaces it.
     */
    fun stopTimer() {
        keepAliveTimer?.cancel()
        keepAliveTimer?.purge()
    }
}
