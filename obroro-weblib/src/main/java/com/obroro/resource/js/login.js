/* Página de login: foco no usuário e o formulário de senha esquecida, que só envia um e-mail válido */
$(function() {
	$("#user").focus();
	$("#lkforgot").click(function() {
		$(".forgotcredential").toggle();
		return false;
	});
	$(".forgotcredential").submit(function() {
		return /^[^\s@]+@[^\s@]+\.[^\s@]+$/.test($("#email").val());
	});
});
