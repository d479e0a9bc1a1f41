/*
 * The constructor passes hostParams.baseParams to the base builder and takes keyData from the KEK
 * identifier's bytes. buildRequest casts the generator to KekRequestGenerator and passes it the
 * inherited algorithm and signer plus the host's wrapping key.
 */
package unnamed;

public final class RequestBuilderFragment extends BaseRequestBuilder {

    public HostParams host;

    public RequestBuilderFragment(
            HostParams hostParams,
            AlgorithmIdentifier sigAlgId,
            SignerFactory.ContentSigner contentSigner)
    {
        super(hostParams.baseParams, sigAlgId, contentSigner);
        this.host = hostParams;

        KEKIdentifier kekId =  hostParams.kekIdentifier;
        this.keyData = new ByteArrayData(kekId.keyIdentifier.bytes);
    }

    @Override
    public final RecipientRequest buildRequest(RequestGenerator generator) {
        return ((KekRequestGenerator)generator).generate(
            algorithm, signer, host.keyWrapper.key);
    }
}
