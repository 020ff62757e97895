package ad.report

/** 以空参数调用上报接口。 */
class SessionStatusUploader(private val provider: ConfigServiceProvider) {
    /**
     * 以空参数调用上报接口。
     */
    suspend fun upload() = provider.service().uploadSessionStatus(HashMap<String, String>())
}
